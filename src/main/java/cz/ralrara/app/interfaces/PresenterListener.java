/*
 * Host contract through which a presenter reaches its fragment and activity and asks for
 * navigation: starting an activity, animated or for a result, or switching to a fragment class
 * with arguments, by replacement or not. It also covers the progress dialog, other dialogs,
 * permission results and the toolbar title.
 */
package cz.ralrara.app.interfaces;

import android.content.Intent;
import android.os.Bundle;

import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;

public interface PresenterListener {
    BaseFragment getBaseFragment();

    BaseActivity getBaseActivity();

    void onStartNewActivityRequested(Intent intent, int requestCode, boolean animate, boolean isForResult);

    void onScreenChangeRequested(Class<? extends BaseFragment> fragmentClass, Bundle args, boolean replace);

    void dismissProgressDialog();

    void showProgressDialog(String title);

    void showDialog(BaseDialogFragment baseDialogFragment);

    void onRequestPermissionsResult(PermissionsResultEvent event);

    void setToolBarTitle(String title);
}
