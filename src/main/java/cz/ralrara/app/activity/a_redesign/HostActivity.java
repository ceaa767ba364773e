/*
 * Activity that shows one fragment chosen at launch. The static getHostIntent overloads pack the
 * fragment class, optional Parcelable data and a transition flag into intent extras. onCreate
 * reads them back and hands the class and data to the screen manager. Subclasses such as
 * WebViewActivity fill the same extras themselves.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;

public class HostActivity extends BaseActivity {
    /**
     * Protected so that subclasses can write this extra when they build their own intents.
     */
    protected static final String KEY_EXTRA_CLASS = "key_extra_class";
    private static final String KEY_USE_DEFAULT_TRANSITION = "key_use_default_transition";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set while the base class creates the
        // activity; it is false when the extra is absent.
        useDefaultTransition = getIntent().getBooleanExtra(KEY_USE_DEFAULT_TRANSITION, false);
        super.onCreate(savedInstanceState);

        @SuppressWarnings("unchecked")
        Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) getIntent().getSerializableExtra(KEY_EXTRA_CLASS);
        // Without a class extra no fragment is shown. Only on first creation, so recreation keeps
        // the restored fragment.
        if(fragmentClass!=null && savedInstanceState == null) {
            getScreenManager().replaceFragment(fragmentClass, (Parcelable) getIntent().getParcelableExtra(Constants.KEY_PARCELABLE_DATA));
        }
    }

    @Override
    public boolean changeToolBarConfig(ToolbarConfig newConfig) {

        if(super.changeToolBarConfig(newConfig) && getSupportActionBar()!=null) {
            getSupportActionBar().isShowing();
        }
        // Reports true whether or not the base class applied the new config.
        return true;
    }

    /**
     * Builds an intent without data; the context falls back to the application.
     */
    public static Intent getHostIntent(Class<? extends BaseFragment> fragmentClass, boolean useDefaultTransition) {
        return getHostIntent(null, fragmentClass, null, useDefaultTransition);
    }

    /**
     * Uses the application context and the default transition flag of false.
     */
    public static Intent getHostIntent(Class<? extends BaseFragment> fragmentClass, Parcelable data) {
        return getHostIntent(null, fragmentClass, data, false);
    }

    public static Intent getHostIntent(Context context, Class<? extends BaseFragment> fragmentClass, Parcelable data) {
        return getHostIntent(context, fragmentClass, data, false);
    }

    public static Intent getHostIntent(Context context, Class<? extends BaseFragment> fragmentClass) {
        return getHostIntent(context, fragmentClass, null, false);
    }

    public static Intent getHostIntent(Context context, Class<? extends BaseFragment> fragmentClass, Parcelable data, boolean useDefaultTransition) {
        // A null context falls back to the application instance, so callers without an activity at
        // hand can still build the intent.
        Context ctx = context == null ? BaseApplication.getInstance() : context;
        Intent intent = new Intent(ctx, HostActivity.class);
        // This key must match the one read in onCreate and written by WebViewActivity.
        intent.putExtra(Constants.KEY_PARCELABLE_DATA, data);
        intent.putExtra(KEY_EXTRA_CLASS, fragmentClass);
        intent.putExtra(KEY_USE_DEFAULT_TRANSITION, useDefaultTransition);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
