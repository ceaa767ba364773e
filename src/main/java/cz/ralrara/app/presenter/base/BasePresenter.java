/*
 * Base for data-binding presenters that reach their hosting fragment and activity only through a
 * PresenterListener, and reach app-wide services through the BaseApplication singleton. onCreate
 * subscribes the presenter to the event bus and to the activity's result, new-intent and
 * permission callbacks. onDestroy undoes both, unbinds the binding and disposes every Rx
 * subscription collected in disposables, so onCreate must come first and the presenter cannot be
 * reused afterwards. Navigation, dialog and activity-start requests are forwarded to the listener,
 * and they do nothing while no listener is set. The lifecycle and callback methods are empty hooks
 * that subclasses override.
 */
package cz.ralrara.app.presenter.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.squareup.otto.Bus;

import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.ScreenManager;
import cz.ralrara.app.core.ble.BluetoothManager;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.core.loc.RalraraLocationManager;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.interfaces.ActivityEventsListener;
import cz.ralrara.app.interfaces.BaseFragmentListener;
import cz.ralrara.app.interfaces.PresenterListener;
import cz.ralrara.app.utils.PermissionUtils;
import cz.ralrara.app.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<DB extends ViewDataBinding> extends BaseObservable
        implements BaseFragmentListener, ActivityEventsListener {

    public final static int DEFAULT_REQUEST_CODE = 666;
    private static final String TAG = BasePresenter.class.getSimpleName();
    public DB dataBinding;
    protected PresenterListener mPresenterListener;
    /**
     * Subscriptions added here are disposed in onDestroy. Once a CompositeDisposable is disposed,
     * it also disposes anything added to it later, straight away.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(DB dataBinding) {
        this.dataBinding = dataBinding;
    }

    public DataManager getDataManager() {
        return getApplicationContext().getDataManager();
    }

    protected BluetoothManager getBleManager() {
        return getApplicationContext().getBleManager();
    }

    /**
     * setPresenterListener must be called before this. Without a listener there is no activity, so
     * only the bus registration happens.
     */
    public void onCreate() {
        BaseApplication.getInstance().getBus().register(this);

        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.registerOnActivityEventsListener(this);
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.unregisterOnActivityEventsListener(this);
        }

        // After this the public dataBinding field is null, so code that runs after onDestroy must
        // not touch it.
        if (dataBinding != null) {
            dataBinding.unbind();
            dataBinding = null;
        }

        // This pairs with the register call in onCreate.
        BaseApplication.getInstance().getBus().unregister(this);

        disposables.dispose();
    }

    /**
     * Both checks return false when there is no listener or no fragment, so a caller cannot tell
     * "not attached" apart from "no fragment".
     */
    protected boolean isAdded() {
        return getBaseFragment() != null && getBaseFragment().isAdded();
    }

    protected boolean isDetached() {
        return getBaseFragment() != null && getBaseFragment().isDetached();
    }

    public void setPresenterListener(PresenterListener presenterListener) {
        mPresenterListener = presenterListener;
    }

    protected void showDialog(BaseDialogFragment baseDialogFragment) {
        if (mPresenterListener != null) {
            mPresenterListener.showDialog(baseDialogFragment);
        }
    }

    protected void changeScreen(Class<? extends BaseFragment> baseFragmentClass) {
        // This variant defaults to an empty Bundle and adds no back-stack entry.
        changeScreen(baseFragmentClass, new Bundle(), false);
    }

    protected void changeScreen(Class<? extends BaseFragment> baseFragmentClass, Parcelable data,
            boolean addToBackStack) {
        // Utils wraps the Parcelable into a Bundle before the request is forwarded.
        changeScreen(baseFragmentClass, Utils.getBundleWithParcelableData(data), addToBackStack);
    }

    protected void changeScreen(Class<? extends BaseFragment> baseFragmentClass, Bundle args,
            boolean addToBackStack) {
        if (mPresenterListener != null) {
            mPresenterListener.onScreenChangeRequested(baseFragmentClass, args, addToBackStack);
        }
    }

    /**
     * This always uses DEFAULT_REQUEST_CODE. The fourth argument is false here and true only in
     * the startActivityForResult variants.
     */
    protected void startActivity(Intent intent, boolean finish) {
        if (mPresenterListener != null) {
            mPresenterListener.onStartNewActivityRequested(intent, DEFAULT_REQUEST_CODE, finish,
                    false);
        }
    }

    public void startActivityForResult(Intent intent) {
        startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mPresenterListener != null) {
            mPresenterListener.onStartNewActivityRequested(intent, requestCode, false, true);
        }
    }

    /**
     * Precondition: when a listener is set, its getBaseFragment must return a fragment, because
     * the result is dereferenced directly.
     */
    protected Parcelable getParcelableData() {
        if (mPresenterListener != null) {
            return mPresenterListener.getBaseFragment().getParcelableData();
        }
        return null;
    }

    protected ScreenManager getScreenManager() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            return baseActivity.getScreenManager();
        }
        return null;
    }

    protected BaseApplication getApplicationContext() {
        return BaseApplication.getInstance();
    }

    protected Resources getResources() {
        return getApplicationContext().getResources();
    }

    /**
     * A resource id of 0 means "no text" and yields an empty string without asking Resources,
     * which holds no resource with that id.
     */
    protected String getString(int resourceString) {
        if (resourceString == 0) {
            return "";
        }
        return getResources().getString(resourceString);
    }

    protected Drawable getDrawable(int resourceId) {
        return getResources().getDrawable(resourceId);
    }

    /**
     * The default reports the press as not handled. Subclasses override it to return true when
     * they consume the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public BaseActivity getBaseActivity() {
        if (mPresenterListener != null) {
            return mPresenterListener.getBaseActivity();
        }
        return null;
    }

    protected BaseFragment getBaseFragment() {
        if (mPresenterListener != null) {
            return mPresenterListener.getBaseFragment();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default only logs the request code, result code and data. Presenters that start
        // activities for a result override this.
        Log.v(TAG, "onActivityResult: request code-" + requestCode + " result code-"
                + resultCode + " data-" + data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent event) {

    }

    /**
     * With a null Intent only the result code is set. Nothing happens at all when no activity is
     * available.
     */
    protected void finish(int result, Intent i) {
        Activity activity = getBaseActivity();
        if (activity != null) {
            if (i == null) {
                activity.setResult(result);
            } else {
                activity.setResult(result, i);
            }
            activity.finish();
        }
    }

    protected void finish() {
        Activity activity = getBaseActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected Bus getBus() {
        return BaseApplication.getInstance().getBus();
    }

    protected PreferencesManager getPreferencesManager() {
        return BaseApplication.getInstance().getPreferencesManager();
    }

    protected RalraraLocationManager getLocationMananger() {
        return BaseApplication.getInstance().getLocationManager();
    }

    /**
     * The system is asked only when at least one listed permission is not yet granted, using the
     * request's own code. When all of them are already granted, nothing is requested and no result
     * follows.
     */
    protected void requestPermissions(PermissionRequest permissionRequest) {
        if (!PermissionUtils.arePermissionsGranted(permissionRequest.permissions)) {
            ActivityCompat.requestPermissions(getBaseActivity(), permissionRequest.permissions,
                    permissionRequest.code);
        }
    }

    protected void logScreen(Activity activity, String screenName) {
        BaseApplication.getInstance().logScreen(activity, screenName);
    }

    protected boolean isDebug() {
        return false;
    }

    @Override
    public void onRestoreFragmentFromBackStack() {

    }
}
