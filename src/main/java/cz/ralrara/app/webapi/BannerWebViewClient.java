/*
 * Routes navigation in a banner WebView: URLs on two fixed app hosts with known paths become
 * BannerAction callbacks on the listener instead of page loads, and the WebView loads any other
 * URL itself. The page's JavaScript can also report its content height through resize, which goes
 * to the same listener.
 */
package cz.ralrara.app.webapi;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.Objects;

public class BannerWebViewClient extends WebViewClient {

    public enum BannerAction {
        OPEN_LINK,
        OPEN_WEB,
        ADD_CARD,
        CLOSE_BANNER,
    }

    private static final String TAG = BannerWebViewClient.class.getSimpleName();
    private static final String URL_ACTION_SETUP_CARD = "/app/setupcard";
    private static final String URL_ACTION_OPEN_LINK = "/app/openLink";
    private static final String URL_ACTION_OPEN_WEB = "/app/openWeb";
    private static final String URL_ACTION_CLOSE = "/app/close";
    private static final String URL_ACTION_CLOSE_BANNER = "/app/closebanner";

    public interface BannerWebViewClientListener {
        void onLinkClicked(@NonNull final Uri url, @NonNull final BannerAction action);
        void resize(final int height);
    }

    private BannerWebViewClientListener mListener;

    public BannerWebViewClient(@NonNull final BannerWebViewClientListener listener) {
        super();
        mListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; resolveUri returns true only for
        // a recognised host and path.
        return resolveUri(Uri.parse(url));
    }

    // Called from the page's JavaScript with the banner's content height.
    @JavascriptInterface
    public void resize(float value) {
        if (mListener != null) {
            // The cast truncates, so a reported 120.7 becomes a height of 120.
            mListener.resize((int) value);
        }
    }

    private boolean resolveUri(@NonNull final Uri uri) {
        // Hosts are matched exactly; any other host, including other subdomains, returns false so
        // the WebView loads the page normally.
        if (Objects.equals(uri.getHost(), "app.bikeshare.example") || Objects.equals(uri.getHost(), "beta.app.bikeshare.example")) {
            switch (uri.getPath()) {
                case URL_ACTION_SETUP_CARD: {
                    mListener.onLinkClicked(uri, BannerAction.ADD_CARD);
                    break;
                }
                case URL_ACTION_OPEN_LINK: {
                    final String urlParam = uri.getQueryParameter("url");
                    if (urlParam != null) {
                        mListener.onLinkClicked(Uri.parse(urlParam), BannerAction.OPEN_LINK);
                    }
                    break;
                }
                case URL_ACTION_OPEN_WEB: {
                    final String urlParam = uri.getQueryParameter("url");
                    if (urlParam != null) {
                        mListener.onLinkClicked(Uri.parse(urlParam), BannerAction.OPEN_WEB);
                    }
                    break;
                }
                case URL_ACTION_CLOSE:
                // Both close paths map to the same action and pass the original URI.
                case URL_ACTION_CLOSE_BANNER: {
                    mListener.onLinkClicked(uri, BannerAction.CLOSE_BANNER);
                    break;
                }
                default: {
                    // An unknown path on an app host is not intercepted.
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
