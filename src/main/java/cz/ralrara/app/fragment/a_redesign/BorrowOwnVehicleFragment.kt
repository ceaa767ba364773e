/*
 * Shows the fragment_borrow_own_vehicle layout with a BorrowOwnVehiclePresenter built on its data
 * binding, and sets no toolbar. Setup and tracking come from BaseFragment, with the class's simple
 * name as the tracked screen name.
 */
package cz.ralrara.app.fragment.a_redesign

import cz.ralrara.app.R
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.databinding.FragmentBorrowOwnVehicleBinding
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment
import cz.ralrara.app.presenter.BorrowOwnVehiclePresenter

class BorrowOwnVehicleFragment : BaseFragment<BorrowOwnVehiclePresenter, FragmentBorrowOwnVehicleBinding>() {

    // region base overrides

    override fun initPresenter(viewDataBinding: FragmentBorrowOwnVehicleBinding) = BorrowOwnVehiclePresenter(viewDataBinding)

    override fun getContentViewId() = R.layout.fragment_borrow_own_vehicle

    /**
     * Null means no toolbar configuration is supplied for this screen.
     */
    override fun getToolbarConfig(): ToolbarConfig? = null

    override fun getTrackedScreenName() = TAG

    // endregion

    companion object {
        private val TAG = BorrowOwnVehicleFragment::class.java.simpleName
    }
}
