/*
 * Shows a vehicle detail page in a web view, lets that page upload a photo taken with the camera,
 * and lets it use the camera. When the page asks for a file, the chrome client stores the page's
 * callback and starts the camera, which writes into a temp FileProvider URI. onActivityResult then
 * hands that URI back, or null, and clears the callback. uploadCallback and uploadTempUri are the
 * state these two methods share, so a chooser request has to come before its result. The start URL
 * is built from the integer passed in parcelableData.
 */
package cz.ralrara.app.fragment.a_redesign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import cz.ralrara.app.R
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.Constants
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger
import cz.ralrara.app.databinding.FragmentWebBinding
import cz.ralrara.app.enums.ToolbarIcon
import cz.ralrara.app.fragment.a_redesign.base.BaseWebFragment
import cz.ralrara.app.presenter.WebPresenter
import java.io.File

class BikeDetailWebFragment : BaseWebFragment<WebPresenter, FragmentWebBinding>() {

    /**
     * The page's pending file-chooser callback; it is set in onShowFileChooser and cleared once a
     * result with UPLOAD_REQUEST_CODE arrives.
     */
    private var uploadCallback: ValueCallback<Array<Uri>?>? = null
    private var uploadTempUri: Uri? = null

    // region lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView!!.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A chooser that is still pending is answered with null first, so that earlier
                // request does not stay open when the callback is replaced.
                uploadCallback?.onReceiveValue(null)
                uploadCallback = filePathCallback

                // The camera writes the photo into this temp file. Its URI is kept so the result
                // handler can return it; it is a content URI of the app's FileProvider, because a
                // file URI handed to another app throws FileUriExposedException.
                uploadTempUri = FileProvider.getUriForFile(context!!, context!!.packageName + ".fileprovider",
                        File.createTempFile("choose", "png", context!!.externalCacheDir))
                // The camera is the only source offered; fileChooserParams are not read.
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uploadTempUri)
                startActivityForResult(takePictureIntent, UPLOAD_REQUEST_CODE)
                // Returning true tells WebView that the app handles the chooser and will call the
                // callback itself.
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return
                }

                val origin = request.origin
                val originHost = origin.host
                // A null host is skipped, and so is a host that isHostTrusted rejects; such
                // requests are neither granted nor denied here.
                originHost?.let {
                    if (isHostTrusted(originHost)) {
                        // The camera permission is requested with code 2, and the page's request
                        // is granted in full right after.
                        ActivityCompat.requestPermissions(baseActivity!!, BaseApplication.PERMISSIONS_CAMERA, 2)
                        request.grant(request.resources)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes pass through, and the pending callback stays untouched.
        if (requestCode == UPLOAD_REQUEST_CODE) {
            uploadCallback?.let { valueCallback ->
                val result = if (resultCode == Activity.RESULT_OK) arrayOf(uploadTempUri!!) else null
                valueCallback.onReceiveValue(result)
            }
            // Cleared even when no callback was pending, so the next chooser starts with no
            // pending callback.
            uploadCallback = null
        }
    }

    // endregion

    // region base overrides

    override fun initPresenter(viewDataBinding: FragmentWebBinding) = WebPresenter(viewDataBinding)

    override fun getStartUrl(): String {
        // Example: a ParcelableInteger of 42 gives the base URL plus "/webviews/vehicles/42";
        // missing data gives vehicle id 0.
        return String.format(
            getString(R.string.ralrara_base_webview_url) + "/webviews/vehicles/%d",
            (parcelableData as ParcelableInteger?)?.value ?: 0
        )
    }

    override fun getToolbarConfig() = ToolbarConfig(getString(R.string.toolbar_bike_detail), ToolbarIcon.BACK)

    override fun getTrackedScreenName() = TAG

    // endregion

    companion object {
        private val TAG = BikeDetailWebFragment::class.java.simpleName
        private const val UPLOAD_REQUEST_CODE = Constants.REQUEST_CODE_BIKE_WEB_VIEW_FILE_UPLOAD
    }
}
