/*
 * Registration screen that binds fragment_register_redbull to a RegisterRedBullPresenter built
 * from its data binding. It reports its class simple name as the tracked screen name and returns a
 * null toolbar config.
 */
package cz.ralrara.app.fragment.a_redesign.registration

import cz.ralrara.app.R
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.databinding.FragmentRegisterRedbullBinding
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment
import cz.ralrara.app.presenter.registration.RegisterRedBullPresenter

class RegisterRedBullFragment : BaseRegistrationFragment<RegisterRedBullPresenter, FragmentRegisterRedbullBinding>() {

    override fun initPresenter(viewDataBinding: FragmentRegisterRedbullBinding): RegisterRedBullPresenter {
        return RegisterRedBullPresenter(viewDataBinding)
    }

    override fun getTrackedScreenName(): String = TAG

    override fun getContentViewId(): Int = R.layout.fragment_register_redbull

    companion object {

        /**
         * Computed once from the class and reused as the tracking name.
         */
        private val TAG = RegisterRedBullFragment::class.java.simpleName
    }

    override fun getToolbarConfig(): ToolbarConfig? = null
}
