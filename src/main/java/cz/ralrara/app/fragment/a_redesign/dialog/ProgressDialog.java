/*
 * Shows a progress indicator in a dialog that a back press or an outside touch cannot close, so
 * only code holding the fragment can dismiss it.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import cz.ralrara.app.R;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;

public class ProgressDialog extends BaseDialogFragment {

    public static final String TAG = ProgressDialog.class.getSimpleName();

    @BindView(R.id.progress_bar)
    ContentLoadingProgressBar mProgressBar;

    public static ProgressDialog newInstance() {
        return new ProgressDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancel turned off, user input never reaches onCancel for this dialog.
        this.setCancelable(false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_progress_new;
    }
}
