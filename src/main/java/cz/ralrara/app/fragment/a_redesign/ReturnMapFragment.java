/*
 * Map screen that keeps the soft keyboard in pan mode while it is shown. Pan is set on view
 * creation and at each start, and resize is set at each stop. The mode belongs to the activity
 * window, so without the stop step later screens would inherit pan. The presenter is built on the
 * generated binding, and no toolbar configuration is given.
 */
package cz.ralrara.app.fragment.a_redesign;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentReturnMapBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseMapFragment;
import cz.ralrara.app.presenter.ReturnMapPresenter;

public class ReturnMapFragment extends BaseMapFragment<ReturnMapPresenter, FragmentReturnMapBinding> {


    private static final String TAG = ReturnMapFragment.class.getSimpleName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pan shifts the window instead of shrinking it, so the map layout keeps its size when the
        // keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected ReturnMapPresenter initPresenter(FragmentReturnMapBinding fragmentReturnMapBinding) {
        return new ReturnMapPresenter(fragmentReturnMapBinding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop switches to resize, so pan is set again when the screen comes back.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStop() {
        super.onStop();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_return_map;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
