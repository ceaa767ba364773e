/*
 * Inflates a data-binding layout once per instance, builds a presenter from that binding, and
 * forwards lifecycle events, permission results and back presses to the presenter. The root view
 * is kept in a field, so a later onCreateView on the same instance returns it unchanged, tells the
 * registered FragmentListeners about the restore, and presenter setup is skipped. On each resume
 * the screen is logged and the toolbar config is pushed to every listener. The presenter calls
 * back through PresenterListener to change screens, start activities, and show or dismiss dialogs
 * in the child fragment manager.
 */
package cz.ralrara.app.fragment.a_redesign.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cz.ralrara.app.BR;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.ScreenManager;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.fragment.a_redesign.dialog.ProgressDialog;
import cz.ralrara.app.interfaces.FragmentListener;
import cz.ralrara.app.interfaces.PresenterListener;
import cz.ralrara.app.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<P extends BasePresenter, VB extends ViewDataBinding> extends Fragment implements PresenterListener {
    private static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set after the first presenter setup and never reset, so reusing the cached view never
     * creates a second presenter.
     */
    private boolean mFragmentViewInitialized;
    private View mFragmentView;
    protected VB binding;
    private List<FragmentListener> mFragmentListeners = new ArrayList<>();
    private P mPresenter = null;
    public static final String KEY_PARCELABLE_DATA = "parcelable_data";

    protected abstract int getContentViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root, with its binding state, is handed back instead of inflating again;
        // listeners are notified before the view is returned.
        if (mFragmentView != null) {
            onRestoreFragmentFromBackStack();
            return mFragmentView;
        }
        // The binding is stored here because onViewCreated needs it to build the presenter.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getContentViewId(), container, false);
        mFragmentView = binding.getRoot();
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFragmentViewInitialized) {
            return;
        }
        // Order matters: initPresenter must return non-null, and the presenter gets its listener
        // and its layout variable before onPresenterCreated runs. It is only then started with
        // onCreate.
        mPresenter = initPresenter(binding);
        mPresenter.setPresenterListener(this);
        // Binding variable id of the presenter
        binding.setVariable(BR.presenter, mPresenter);
        onPresenterCreated(mPresenter, binding);
        mPresenter.onCreate();
        mFragmentViewInitialized = true;
    }

    protected DataManager getDataManager(){
        return BaseApplication.getInstance().getDataManager();
    }

    protected void onPresenterCreated(P presenter , VB binding){

    }

    protected abstract P initPresenter(VB binding);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes later null-checked calls such as onBackPressed and permission
        // results skip the presenter.
        if(mPresenter != null){
            mPresenter.onDestroy();
            mPresenter = null;
        }
        mFragmentListeners.clear();
        // Needs binding to be set, so onCreateView must have run on this instance.
        binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPresenter != null){
            mPresenter.onResume();
        }
        logScreen(getBaseActivity(), getTrackedScreenName());
        changeToolBarConfig(getToolbarConfig());
    }

    public abstract ToolbarConfig getToolbarConfig();

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onViewCreated having created the presenter.
        mPresenter.onPause();
    }

    public void addFragmentListener(FragmentListener fragmentListener) {
        // Duplicates, judged by equals, are ignored. Listeners stay registered until onDestroy
        // clears them.
        if (!mFragmentListeners.contains(fragmentListener)) {
            mFragmentListeners.add(fragmentListener);
        }
    }

    public abstract String getTrackedScreenName();

    private void onRestoreFragmentFromBackStack() {
        for (FragmentListener fragmentListener : mFragmentListeners) {
            fragmentListener.onRestoreFragmentFromBackStack();
        }
    }

    private void changeToolBarConfig(ToolbarConfig config){
        for (FragmentListener fragmentListener : mFragmentListeners) {
            fragmentListener.changeToolBarConfig(config);
        }
    }

    @Override
    public void setToolBarTitle(String title) {
    }

    protected ScreenManager getScreenManager(){
        // Null while detached. The host must be a BaseActivity, because getBaseActivity casts to
        // it.
        BaseActivity baseActivity = getBaseActivity();
        if(baseActivity != null){
            return baseActivity.getScreenManager();
        }else{
            return null;
        }
    }

    public Parcelable getParcelableData(){
        // Needs non-null arguments. Returns null when the key is absent.
        return getArguments().containsKey(KEY_PARCELABLE_DATA) ? getArguments().getParcelable(KEY_PARCELABLE_DATA) : null;
    }
    @Override
    public void onScreenChangeRequested(Class<? extends BaseFragment> fragmentClass, Bundle arguments, boolean addToBackStack) {
        ScreenManager screenManager = getScreenManager();
        // The request is silently dropped when no ScreenManager is reachable, for example while
        // detached.
        if(screenManager != null){
            screenManager.replaceFragment(fragmentClass,arguments, addToBackStack);
        }
    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent permissionsResultEvent) {
        if(mPresenter != null){
            mPresenter.onRequestPermissionsResult(permissionsResultEvent);
        }
    }

    @Override
    public void onStartNewActivityRequested(@NonNull Intent intent, int requestCode, boolean finishActivity, boolean startForResult) {
        BaseActivity baseActivity = getBaseActivity();
        // The activity must be attached. requestCode is used only when startForResult is true, and
        // finish runs after the new activity has been started.
        if (startForResult) {
            baseActivity.startActivityForResult(intent,requestCode);
        }else{
            baseActivity.startActivity(intent);
        }
        if(finishActivity){
            baseActivity.finish();
        }
    }

    @Override
    public void showProgressDialog(String title) {
        // Uses the same child manager and tag as dismissProgressDialog. Because
        // BaseDialogFragment.show posts its work and skips a tag that is already registered,
        // repeated calls show one dialog.
        ProgressDialog.newInstance().show(getChildFragmentManager(),ProgressDialog.TAG);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialog.dismiss(getChildFragmentManager(),ProgressDialog.TAG);
    }

    @Override
    public void showDialog(BaseDialogFragment baseDialogFragment) {
        if(baseDialogFragment != null){
            // The tag is taken from the dialog itself, and Fragment.getTag is null until the
            // dialog has been added.
            baseDialogFragment.show(getChildFragmentManager(),baseDialogFragment.getTag());
        }
    }

    public boolean onBackPressed(){
        // Without a presenter this returns false.
        if(mPresenter != null){
            return mPresenter.onBackPressed();
        }
        return false;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    protected void logScreen(Activity activity , String screenName){
        BaseApplication.getInstance().logScreen(activity,screenName);
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }
}
