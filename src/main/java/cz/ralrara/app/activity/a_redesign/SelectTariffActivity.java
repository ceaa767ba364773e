/*
 * Shows SelectTariffFragment, configured with TariffScreenConfig(true), in a single-fragment
 * layout.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.config.TariffScreenConfig;
import cz.ralrara.app.fragment.a_redesign.registration.SelectTariffFragment;

public class SelectTariffActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every creation, including recreation after a configuration change.
        getScreenManager().replaceFragment(SelectTariffFragment.class, new TariffScreenConfig(true));
    }

    /**
     * Builds the intent from the application context for callers that have no context.
     */
    public static Intent getSelectTariffActivityIntent() {
        return getSelectTariffActivityIntent(BaseApplication.getInstance());
    }

    public static Intent getSelectTariffActivityIntent(Context context) {
        return new Intent(context, SelectTariffActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }
}
