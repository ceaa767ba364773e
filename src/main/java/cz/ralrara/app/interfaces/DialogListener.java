/*
 * Callback told which BaseDialogFragment has been dismissed.
 */
package cz.ralrara.app.interfaces;

import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;

public interface DialogListener {
    void onDismiss(BaseDialogFragment baseDialogFragment);
}
