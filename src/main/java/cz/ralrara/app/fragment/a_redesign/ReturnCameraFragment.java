package cz.ralrara.app.fragment.a_redesign;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentReturnCameraBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.ReturnCameraPresenter;

public class ReturnCameraFragment extends BaseFragment<ReturnCameraPresenter, FragmentReturnCameraBinding> {


    private static final String TAG = ReturnCameraFragment.class.getSimpleName();


    @Override
    protected ReturnCameraPresenter initPresenter(FragmentReturnCameraBinding binding) {
        // Set before the presenter is built so the layout can extend under the system bars;
        // skipped below KitKat or when detached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        return new ReturnCameraPresenter(binding);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPresenter runs only for the first view, so a view back from the back stack sets the
        // flag that onDestroyView cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The flag lives on the activity window, so it must be cleared when the view goes, also
        // for the back stack, or later screens keep it.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_return_camera;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
