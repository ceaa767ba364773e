/*
 * Shows a progress dialog with the dialog_progress_new layout, taking no arguments and offering no
 * callbacks. Callers create it with newInstance and show it under its TAG.
 */
package cz.ralrara.app.fragment.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import cz.ralrara.app.R;
import cz.ralrara.app.fragment.dialog.base.BaseDialogFragment;

public class ProgressDialog extends BaseDialogFragment {
    public static final String TAG = ProgressDialog.class.getSimpleName();

    public static ProgressDialog newInstance() {
        return new ProgressDialog();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_progress_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Uses TAG as the fragment tag, so a caller can find this dialog again with
     * findFragmentByTag(TAG) and dismiss it.
     */
    public void show(final FragmentManager fm) {
        super.show(fm, TAG);
    }
}
