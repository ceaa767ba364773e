/*
 * Robolectric tests of the in-app web pages. They check which URL a WebViewActivity or the map's
 * banner web view loads, and with which headers; the token is added only for the app's own hosts.
 * They also check how each page's WebViewClient treats links under the app prefix: openLink loads
 * the target in place, openWeb sends a VIEW intent out of the app, setupcard opens registration,
 * close and unknown commands finish the page, and closebanner removes the banner. Finally they
 * check that an accountStep in the profile opens its registration step or page. Link handling is
 * exercised by calling shouldOverrideUrlLoading on the shadow's client, as the web view would.
 */
package cz.ralrara.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.fragment.a_redesign.registration.SetupCardFragment;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.stub.Store;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In-app web pages with their /app/* links, the map's banner and account step prompt. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Prefix of the link commands that the page clients interpret. Each test appends a command
     * name, plus an encoded url parameter where needed.
     */
    private static final String APP = "https://app.bikeshare.example/app/";
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * The main screen captured by start. Opening pages moves app.current, so tests set it back to
     * this before each new step.
     */
    private Activity main;

    /**
     * Logs in, waits up to 30 settle rounds for MainActivity and captures it as main. It then
     * settles 1000 so that profile-driven UI, such as the banner or an account step, has appeared.
     */
    private Store.User start(Store.User u) {
        AppRunner.login(u.email, u.password);
        app.launch();
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        main = app.current;
        app.settle(1000);
        return u;
    }

    /**
     * The session token that the tests expect as the apikey query value and as the x-api-key
     * header on the app's own hosts.
     */
    private String token() {
        return BaseApplication.getInstance().getDataManager().getToken();
    }

    /**
     * Every page activity here, whether opened from the drawer, the profile or a link, is expected
     * to hold its web view under this id.
     */
    private WebView web(Activity a) {
        return a.findViewById(R.id.profile_web);
    }

    /** An in-app page opened by the app's own intent from the main screen. */
    private Activity page(String url) {
        // Starts the page from the main screen via the app's own intent factory and returns
        // whichever activity became current.
        app.current = main;
        app.start(WebViewActivity.getWebViewActivityIntent("Page", url, main));
        return app.current;
    }

    /** The page follows a link as the web view would ask. */
    private void follow(Activity page, String url) {
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
        app.settle(300);
    }

    private Map<String, String> headers(Activity page) {
        // Headers passed with the page's last loadUrl call. After about:blank the test expects
        // null, meaning that load carried no header map.
        return shadowOf(web(page)).getLastAdditionalHttpHeaders();
    }

    @Test
    public void webPage_fromTheDrawerAndTheProfile_loadsWithTheAppsHeaders_apikeyOnlyForOwnHosts() {
        start(MapScreen.user("web"));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicking every ImageButton child of the toolbar reaches the navigation icon without
        // needing its id, and so opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        app.settle(300);
        RecyclerView drawer = main.findViewById(R.id.drawer_recycler_view);
        // Drawer position 6 is expected to be Pricing. If the drawer order changes, this clicks
        // another item or finds no holder.
        drawer.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.title).performClick();
        app.settle(500);
        Activity pricing = app.current;
        // The URL matches the Pricing link the backend puts into the profile's menuItems. That
        // backend host gets the API version header but no x-api-key.
        assertEquals(AppRunner.backend().baseUrl() + "webviews/pricing", shadowOf(web(pricing)).getLastLoadedUrl());
        assertEquals(Constants.API_VERSION, headers(pricing).get(Constants.HEADER_KEY_API_VERSION));
        assertFalse(headers(pricing).containsKey("x-api-key"));

        app.current = main;
        // Drawer position 3 leads to the screen that holds line_ride_history.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        app.settle(1500);
        main.findViewById(R.id.line_ride_history).performClick();
        app.settle(500);
        Activity history = app.current;
        // Ride history is built from the webview base resource with the token appended as apikey.
        // It carries the full header set from BaseApplication.
        assertEquals(main.getString(R.string.ralrara_base_webview_url) + "/webviews/loans-history?apikey=" + token(), shadowOf(web(history)).getLastLoadedUrl());
        assertEquals(BaseApplication.getInstance().getHeaders(), headers(history));

        // openLink loads its target inside the same page. A subdomain of the app's host gets the
        // x-api-key header.
        follow(history, APP + "openLink?url=" + Uri.encode("https://shop.bikeshare.example/pass"));
        assertEquals("https://shop.bikeshare.example/pass", shadowOf(web(history)).getLastLoadedUrl());
        assertEquals(token(), headers(history).get("x-api-key"));
        // An ordinary link to an unrelated host is loaded without the key.
        follow(history, "https://example.com/terms");
        assertEquals("https://example.com/terms", shadowOf(web(history)).getLastLoadedUrl());
        assertFalse(headers(history).containsKey("x-api-key"));
        follow(history, APP + "close");
        assertTrue(history.isFinishing());
    }

    @Test
    public void trustedHosts_andEachAppLink() {
        start(MapScreen.user("links"));
        String base = main.getString(R.string.ralrara_base_webview_url);
        // A URL that already has an apikey is loaded unchanged, without appending a second one.
        assertEquals(base + "/x?apikey=k", shadowOf(web(page(base + "/x?apikey=k"))).getLastLoadedUrl());
        // A bare URL on the app's host gains ?apikey= with the session token.
        assertEquals("https://bikeshare.example/x?apikey=" + token(), shadowOf(web(page("https://bikeshare.example/x"))).getLastLoadedUrl());
        // A host that merely ends in the same letters is not treated as the app's own, so it gets
        // neither the query parameter nor the header.
        assertEquals("https://evilbikeshare.example/x", shadowOf(web(page("https://evilbikeshare.example/x"))).getLastLoadedUrl());

        Activity p = page(base + "/a");
        follow(p, APP + "openLink?url=" + Uri.encode("https://evilbikeshare.example/y"));
        assertEquals("https://evilbikeshare.example/y", shadowOf(web(p)).getLastLoadedUrl());
        assertFalse(headers(p).containsKey("x-api-key"));
        // about:blank is expected to be loaded with no header map at all.
        follow(p, "about:blank");
        assertNull(headers(p));
        follow(p, APP + "openWeb?url=" + Uri.encode("https://example.com/store"));
        // The last intent that left the app must be the VIEW intent for the openWeb target.
        Intent browser = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/store", browser.getDataString());
        // openWeb and setupcard leave the page open. Only close and unknown commands finish it.
        assertFalse(p.isFinishing());
        follow(p, APP + "setupcard");
        assertTrue(app.current instanceof RegistrationActivity);
        assertFalse(p.isFinishing());
        follow(p, APP + "unknown");
        assertTrue(p.isFinishing());
    }

    @Test
    public void banner_showsOnTheMap_withItsActions() {
        Store.User u = MapScreen.user("banner");
        // The backend returns this JSON unchanged as the profile's banner.
        u.banner = JsonParser.parseString("{\"type\":\"webview\",\"data\":{\"url\":\"https://app.bikeshare.example/banner/1\"}}");
        start(u);
        WebView banner = main.findViewById(R.id.webview);
        assertEquals("https://app.bikeshare.example/banner/1", shadowOf(banner).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.webview_container).getVisibility());

        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, APP + "openLink?url=" + Uri.encode("https://example.com/offer"));
        app.settle(500);
        assertEquals("https://example.com/offer", shadowOf(web(app.current)).getLastLoadedUrl());
        app.current = main;
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, APP + "openWeb?url=" + Uri.encode("https://example.com/news"));
        app.settle(300);
        assertEquals("https://example.com/news", app.outside.get(app.outside.size() - 1).getDataString());
        // A non-command link returns false, so the banner web view loads it itself.
        assertFalse(shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "https://app.bikeshare.example/banner/2"));
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, APP + "setupcard");
        app.settle(500);
        assertTrue(app.current instanceof RegistrationActivity);
        app.current = main;
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, APP + "closebanner");
        app.settle(300);
        // closebanner removes the container from the view hierarchy instead of just hiding it, so
        // the lookup gives null.
        assertNull(main.findViewById(R.id.webview_container));
    }

    @Test
    public void accountStep_opensItsRegistrationStepOrWebPage() {
        Store.User u = MapScreen.user("step");
        // Without a card the backend computes the addCard step. The app is expected to open
        // registration at SetupCardFragment.
        u.cardNumber = null;
        start(u);
        assertTrue(app.current instanceof RegistrationActivity);
        assertTrue(app.fragment() instanceof SetupCardFragment);

        Store.User w = MapScreen.user("stepweb");
        // An explicit step on the user replaces the computed one in the profile. Here it is a
        // webview step pointing at the backend's terms page.
        w.step = JsonParser.parseString("{\"type\":\"webview\",\"webviewUrl\":\"" + AppRunner.backend().baseUrl() + "webviews/terms\"}");
        start(w);
        assertTrue(app.current instanceof WebViewActivity);
        assertEquals(AppRunner.backend().baseUrl() + "webviews/terms", shadowOf(web(app.current)).getLastLoadedUrl());
    }
}
