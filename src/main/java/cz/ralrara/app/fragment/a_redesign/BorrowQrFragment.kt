/*
 * Shows the fragment_borrow_qr layout with a BorrowQrPresenter built on its data binding, and sets
 * no toolbar. BaseFragment handles setup and tracking, using the class's simple name as the screen
 * name.
 */
package cz.ralrara.app.fragment.a_redesign

import cz.ralrara.app.R
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.databinding.FragmentBorrowQrBinding
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment
import cz.ralrara.app.presenter.BorrowQrPresenter

class BorrowQrFragment : BaseFragment<BorrowQrPresenter, FragmentBorrowQrBinding>() {

    // region base overrides

    override fun initPresenter(viewDataBinding: FragmentBorrowQrBinding) = BorrowQrPresenter(viewDataBinding)

    override fun getContentViewId() = R.layout.fragment_borrow_qr

    /**
     * Null means this screen supplies no toolbar configuration.
     */
    override fun getToolbarConfig(): ToolbarConfig? = null

    override fun getTrackedScreenName() = TAG

    // endregion

    companion object {
        private val TAG = BorrowQrFragment::class.java.simpleName
    }
}
