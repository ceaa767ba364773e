/*
 * Hosts a web view that loads a start URL supplied by a subclass and routes the pages' navigation
 * events back through onWebApiEvent. onViewCreated builds the first request and appends an apikey
 * query parameter only for bikeshare.example hosts. It then hands the view the event bus, this
 * handler and a copy of the application headers. URLs under the app's deeplink base are handled as
 * commands: open, close, card setup or external browser. Any other URL is reloaded in the same
 * view. The view reference is cleared in onDestroyView, so every later use goes through a
 * null-safe call.
 */
package cz.ralrara.app.fragment.a_redesign.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import cz.ralrara.app.R
import cz.ralrara.app.activity.a_redesign.RegistrationActivity
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.Constants
import cz.ralrara.app.core.a_redesign.data.ParcelableString
import cz.ralrara.app.enums.AccountStepType
import cz.ralrara.app.presenter.base.BasePresenter
import cz.ralrara.app.utils.RegistrationUtils
import cz.ralrara.app.view.ApiWebView
import cz.ralrara.app.webapi.WebApiHandler

abstract class BaseWebFragment<P : BasePresenter<*>, VB : ViewDataBinding> : BaseFragment<P, VB>(), WebApiHandler {

    protected var webView: ApiWebView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // early exit for non-operational state
        if (!dataManager.isOperational) return

        webView = view.findViewById(R.id.profile_web)

        val uri = Uri.parse(getStartUrl())
        val uriBuilder = uri.buildUpon()

        // isUriTrusted returns null when the URL has no host, so comparing with true makes a
        // hostless start URL count as not needing the key.
        val needsApiKey = isUriTrusted(uri) == true

        // An apikey already present in the start URL is kept as it is rather than appended a
        // second time.
        if (needsApiKey && !uri.queryParameterNames.contains("apikey")) {
            uriBuilder.appendQueryParameter("apikey", BaseApplication.getInstance().dataManager.token)
        }

        webView?.init(BaseApplication.getInstance().bus, this, uriBuilder.build().toString(), getHeaders(false))
    }

    private fun getHeaders(withApiKey: Boolean): HashMap<String, String> {
        // The shared application map is cloned so that adding x-api-key changes only this copy,
        // not the global headers.
        val headers = BaseApplication.getInstance().headers.clone() as HashMap<String, String>

        if (withApiKey) headers["x-api-key"] = BaseApplication.getInstance().dataManager.token

        return headers
    }

    protected abstract fun getStartUrl(): String

    override fun getContentViewId(): Int = R.layout.fragment_web

    override fun onDestroyView() {
        webView = null

        super.onDestroyView()
    }

    override fun onWebApiEvent(url: String): Boolean {
        val uri = Uri.parse(url)

        if (url.startsWith(getString(R.string.ralrara_base_webview_deeplink_base))) {
            when (uri.path) {
                "/app/openLink" -> {
                    val urlParam = uri.getQueryParameter("url")

                    if (urlParam != null) {
                        val openUri = Uri.parse(urlParam)
                        // For a URL without a host, null headers are passed; otherwise the
                        // x-api-key header is added only when the host matches.
                        webView?.loadUrl(openUri.toString(), isUriTrusted(openUri)?.let { getHeaders(it) })
                    }
                    return true
                }
                "/app/close" -> {
                    activity!!.finish()
                    return true
                }
                "/app/setupcard" -> {
                    startActivityForResult(RegistrationActivity.getRegistrationActivityIntent(AccountStepType.addCard.name, ParcelableString(RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP), baseActivity), Constants.REQUEST_CODE_SETUP_CARD_DIRECTLY)
                    return true
                }
                "/app/openWeb" -> {
                    val urlParam = uri.getQueryParameter("url")

                    if (urlParam != null) {
                        val openUri = Uri.parse(urlParam)
                        startActivity(Intent(Intent.ACTION_VIEW, openUri))
                    }
                    return true
                }
                else -> {
                    activity!!.finish()
                    return true
                }
            }
        }

        // URLs outside the deeplink base stay in this web view, with the same header rule as
        // /app/openLink.
        webView?.loadUrl(url, isUriTrusted(uri)?.let { getHeaders(it) })

        return true
    }

    private fun isUriTrusted(uri: Uri): Boolean? {
        return isHostTrusted(uri.host ?: return null)
    }

    protected fun isHostTrusted(host: String): Boolean {
        // For example "pay.bikeshare.example" and "bikeshare.example" match, while
        // "evilbikeshare.example" does not, because the suffix check requires the leading dot.
        return host.endsWith(".bikeshare.example") || host == "bikeshare.example"
    }

}
