package cz.ralrara.app.interfaces;

public interface EditTextObserverListener {
    /**
     * Reports the field id, raw input, calculated text, mask and previous input.
     */
    void onChange(int id, String input, String calculated, String mask, String lastInput, boolean lastIgnored);
}
