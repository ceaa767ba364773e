/*
 * Gives BaseFragment the borrow layout and a BorrowPresenter built on its generated binding, with
 * no toolbar configuration and a null tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentBorrowBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.BorrowPresenter;

public class BorrowFragment extends BaseFragment<BorrowPresenter, FragmentBorrowBinding> {


    private static final String TAG = BorrowFragment.class.getSimpleName();


    /**
     * Only delegates to the base class teardown; nothing borrow-specific is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected BorrowPresenter initPresenter(FragmentBorrowBinding fragmentBorrowBinding) {
        return new BorrowPresenter(fragmentBorrowBinding);
    }

    /**
     * Returns null rather than TAG, unlike the other screens in this package.
     */
    @Override
    public String getTrackedScreenName() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_borrow;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }
}
