package cz.ralrara.app.interfaces;

public interface EditTextObserverListener {
    /**
     * Reports the view id, field name, raw input, stored value, the field's original value and
     * whether any watched field now differs from its original.
     */
    void onChange(int id, String fieldName, String input, String result, String originalValue, boolean changed);
}
