/*
 * A WebView that reports page-load progress and load failures on an Otto event bus and lets a web
 * API handler decide what happens on link navigation. Callers construct it like any WebView and
 * then call init once. init installs the clients and starts the load, so no progress or error
 * events are posted before that call.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.otto.Bus;

import cz.ralrara.app.R;
import cz.ralrara.app.core.bus.MessageEvent;
import cz.ralrara.app.core.bus.ProgressDataLoading;
import cz.ralrara.app.webapi.WebApiHandler;

import java.util.Map;

public class ApiWebView extends WebView {
    public ApiWebView(Context context) {
        super(context);
    }

    public ApiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ApiWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Posts progress 0 before anything else, enables JavaScript, and installs both clients before
     * loading url with extraHeaders, so the first callbacks of this load already reach the bus.
     */
    public void init(final Bus bus, final WebApiHandler apiHandler, String url, Map<String, String> extraHeaders) {
        bus.post(new ProgressDataLoading(0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Only values strictly between 0 and 100 are forwarded. The 0 comes from init and
                // the 100 from onPageFinished, so a progress of 100 here is dropped rather than
                // posted twice.
                if (progress > 0 && progress < 100) {
                    bus.post(new ProgressDataLoading(progress));
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                bus.post(new MessageEvent(getResources().getString(R.string.error_web_load_failed)));
                // Swaps the failed page for an inline HTML page that shows the same error string
                // just posted as a message.
                loadData("<html>" + getResources().getString(R.string.error_web_load_failed) + "</head>", "text/html", "UTF-8");
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Per the WebViewClient contract, returning true stops the WebView from loading
                // url itself, and false lets it navigate.
                return apiHandler.onWebApiEvent(url);
            }

            public void onPageFinished(WebView view, String url) {
                bus.post(new ProgressDataLoading(100));
            }
        });
        loadUrl(url, extraHeaders);
    }
}
