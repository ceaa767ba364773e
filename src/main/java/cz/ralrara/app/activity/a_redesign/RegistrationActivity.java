/*
 * Entry screen for signing in and continuing account setup. onCreate picks a default fragment from
 * an optional deeplink. On first creation it restores the saved token and, for a logged-in user
 * with a cached account, resumes the setup step named by the intent or by the account. The logout
 * menu is inflated only while logged in, and toolbar changes invalidate the menu so that check
 * runs again. The static builders store the step by name together with optional data.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.enums.AccountStepType;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.a_redesign.registration.LoginOrRegisterFragment;
import cz.ralrara.app.fragment.a_redesign.registration.RegisterRedBullFragment;
import cz.ralrara.app.utils.RegistrationUtils;

import java.util.Objects;

public class RegistrationActivity extends BaseActivity {

    private static final String TAG = RegistrationActivity.class.getSimpleName();
    /**
     * Holds the step as a String name, which RegistrationUtils turns into a fragment class; the
     * enum overload stores name().
     */
    private static final String KEY_ACCOUNT_STEP = "key_account_step";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        boolean isDeeplink = uri != null;
        Class<? extends BaseFragment> defaultFragmentClass;

        // Only the ralrara scheme with host redbull leads to RegisterRedBullFragment; any other
        // URI, or none, gives LoginOrRegisterFragment.
        if(isDeeplink && Objects.equals(uri.getScheme(), "ralrara")) {
            if (Objects.equals(uri.getHost(), "redbull")) {
                // ralrara://redbull
                defaultFragmentClass = RegisterRedBullFragment.class;
            } else {
                defaultFragmentClass = LoginOrRegisterFragment.class;
            }
        } else {
            defaultFragmentClass = LoginOrRegisterFragment.class;
        }

        // Runs only on first creation, so the restored fragment stays after recreation.
        if(savedInstanceState == null) {
            String token = BaseApplication.getInstance().getPreferencesManager().getToken();
            BaseApplication.getInstance().getDataManager().setToken(token);
            if (BaseApplication.getInstance().getDataManager().isLoggedIn()) {
                Account cashedAccount = getDataManager().getCashedAccount();
                if (cashedAccount != null) {
                    String accountStepName = getIntent().hasExtra(KEY_ACCOUNT_STEP) ? getIntent().getStringExtra(KEY_ACCOUNT_STEP) : null;
                    // This key must match the one written by getRegistrationActivityIntent.
                    Parcelable data = getIntent().hasExtra("parcelable_data") ? getIntent().getParcelableExtra("parcelable_data") : null;

                    Class<? extends BaseFragment> nextFragmentClass = null;

                    // A step from the intent takes priority over the account's own step; if
                    // neither resolves to a class, the default fragment is shown without data.
                    if (accountStepName != null) {
                        nextFragmentClass = RegistrationUtils.getAccountStepClass(accountStepName);
                    } else if (cashedAccount.accountStep != null) {
                        nextFragmentClass = RegistrationUtils.getAccountStepClass(cashedAccount.accountStep.getType());
                    }

                    if (nextFragmentClass != null) {
                        getScreenManager().replaceFragment(nextFragmentClass, data);
                    } else {
                        getScreenManager().replaceFragment(defaultFragmentClass);
                    }
                } else {
                    // Logged in but with no cached account: login data is cleared and no fragment
                    // is added here.
                    BaseApplication.getInstance().clearLoginData();
                }
            } else {
                getScreenManager().replaceFragment(defaultFragmentClass);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Logout appears only for a logged-in user; otherwise the menu is emptied.
        if(getDataManager().isLoggedIn()) {
            getMenuInflater().inflate(R.menu.register_menu,menu);
        } else {
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.logout) {
            // The base handler still runs after logout is triggered.
            BaseApplication.getInstance().performLogout();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean changeToolBarConfig(ToolbarConfig newConfig) {

        boolean changed =  super.changeToolBarConfig(newConfig);

        if(changed) {
            // Rebuilds the menu so its login-dependent content follows the new toolbar.
            invalidateOptionsMenu();
        }

        return changed;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    public static Intent getRegistrationActivityIntent(AccountStepType accountStep, Parcelable data, Context context) {
        // Stores the enum constant's name, which onCreate reads back as a String.
        return getRegistrationActivityIntent(accountStep.name(), data, context);
    }

    public static Intent getRegistrationActivityIntent(String accountStep, Parcelable data, Context context) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra(KEY_ACCOUNT_STEP, accountStep);
        // Data is optional; onCreate reads null when the extra is absent.
        if (data != null) {
            intent.putExtra("parcelable_data", data);
        }
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment;
    }
}
