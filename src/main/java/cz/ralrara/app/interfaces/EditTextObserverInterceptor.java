/*
 * Takes a field id and its raw input and returns replacement text.
 */
package cz.ralrara.app.interfaces;

public interface EditTextObserverInterceptor {
    String onInput(int id, String input);
}
