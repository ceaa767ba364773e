/*
 * Opens any page described by a WebViewData in parcelableData, using its url as the start address
 * and its title on a toolbar with a back icon. Both overrides check the data type separately and
 * handle data of any other type without throwing.
 */
package cz.ralrara.app.fragment.a_redesign

import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.core.a_redesign.data.WebViewData
import cz.ralrara.app.databinding.FragmentWebBinding
import cz.ralrara.app.enums.ToolbarIcon
import cz.ralrara.app.fragment.a_redesign.base.BaseWebFragment
import cz.ralrara.app.presenter.WebPresenter

class WebViewFragment : BaseWebFragment<WebPresenter, FragmentWebBinding>() {

    override fun getStartUrl(): String {
        // Without WebViewData the hosting activity is finished and an empty URL is returned
        // instead of throwing.
        if (parcelableData !is WebViewData) {
            activity?.finish()
            return ""
        }

        return (parcelableData as WebViewData).url
    }

    override fun initPresenter(viewDataBinding: FragmentWebBinding) = WebPresenter(viewDataBinding)

    /**
     * Without WebViewData no toolbar configuration is supplied.
     */
    override fun getToolbarConfig() = if (parcelableData !is WebViewData) {
        null
    } else ToolbarConfig((parcelableData as WebViewData).title, ToolbarIcon.BACK)

    override fun getTrackedScreenName() = TAG

    companion object {
        val TAG: String = WebViewFragment::class.java.simpleName
    }
}
