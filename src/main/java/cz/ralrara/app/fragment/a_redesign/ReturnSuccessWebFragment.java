/*
 * Web screen on BaseWebFragment whose start URL comes from the fragment arguments, with a
 * WebPresenter on the web binding and no toolbar configuration.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentWebBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseWebFragment;
import cz.ralrara.app.presenter.WebPresenter;

public class ReturnSuccessWebFragment extends BaseWebFragment<WebPresenter, FragmentWebBinding> {


    private static final String TAG = ReturnSuccessWebFragment.class.getSimpleName();



    /**
     * Precondition: the fragment is created with an arguments Bundle holding the start URL under
     * the key "webview"; a missing key gives null.
     */
    @Override
    protected String getStartUrl() {
        return getArguments().getString("webview");
    }

    @Override
    protected WebPresenter initPresenter(FragmentWebBinding binding) {
        return new WebPresenter(binding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
