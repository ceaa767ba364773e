package cz.ralrara.app.activity.a_redesign.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.core.VersionManager;
import cz.ralrara.app.view.a_redesign.RalraraBaseView;
import cz.ralrara.app.view.a_redesign.RalraraToolbar;

/**
 * Base for screens whose layout holds a RalraraToolbar (R.id.toolbar) and a RalraraBaseView
 * (R.id.ralrara_base_view).
 */
public abstract class RalraraBaseActivity<T extends ViewDataBinding> extends BaseActivity<T> {

    protected RalraraToolbar mRalraraToolbar;
    private final VersionManager versionManager = new VersionManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRalraraToolbar = findViewById(R.id.toolbar);
        // As presenters do for theirs: the base view takes its content child now that the layout is in place.
        ((RalraraBaseView) findViewById(R.id.ralrara_base_view)).setState(RalraraBaseView.LoadingState.NORMAL);
    }

    public RalraraToolbar getRalraraToolbar() {
        return mRalraraToolbar;
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public void showSnackbarInfo(String text) {
        ((RalraraBaseView) findViewById(R.id.ralrara_base_view)).showSnackbarInfo(text);
    }
}
