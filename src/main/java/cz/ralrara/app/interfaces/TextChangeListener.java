/*
 * Called with the changed BaseEditText and the text it held before.
 */
package cz.ralrara.app.interfaces;

import cz.ralrara.app.view.a_redesign.BaseEditText;

public interface TextChangeListener {
    void onTextChanged(BaseEditText view, String oldText);
}
