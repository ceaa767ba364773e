/*
 * A WebView whose getContentHeight override returns the vertical scroll range, the full content
 * height in view pixels, instead of the value WebView itself reports.
 */
package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BannerWebView extends WebView {
    public BannerWebView(Context context) {
        super(context);
    }

    public BannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getContentHeight() {
        return computeVerticalScrollRange();
    }
}
