/*
 * Opens WebViewFragment through HostActivity by writing the extras that HostActivity.onCreate
 * reads.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Context;
import android.content.Intent;

import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.a_redesign.data.WebViewData;
import cz.ralrara.app.fragment.a_redesign.WebViewFragment;

public class WebViewActivity extends HostActivity {

    public static Intent getWebViewActivityIntent(String url, String toolbarTitle, Context context) {
        // No section header: -1 for the id and null for the text.
        return getWebViewActivityIntent(url, toolbarTitle, -1, null, context);
    }
    public static Intent getWebViewActivityIntent(String url, String toolbarTitle, int sectionHeaderTitleId, String sectionHeaderTitle, Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.KEY_PARCELABLE_DATA, new WebViewData(toolbarTitle,url,sectionHeaderTitleId, sectionHeaderTitle));
        // No transition extra is set, so HostActivity reads false.
        intent.putExtra(KEY_EXTRA_CLASS, WebViewFragment.class);
        return intent;
    }
}
