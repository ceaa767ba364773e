/*
 * Tests of the main screen's drawer and of the profile, contacts and support chat screens reached
 * from it, each run logged in as a new user made by MapScreen.user. start logs in, launches and
 * waits for MainActivity, then keeps it in main with its controller; openDrawer, row, profile and
 * tap drive the drawer and screens and let the app settle after each click. The runner does not
 * pass results from one activity to another, so page, backToMain and answer hand web view URLs,
 * finished screens' results and permission answers back to the main screen by hand and reset
 * app.current to it. Assertions check both what the screen shows and the backend store's user
 * record u, whose fields are changed under the store's lock while the app runs.
 */
package cz.ralrara.app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.helpcrunch.library.core.HelpCrunch;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.fragment.a_redesign.ContactsFragment;
import cz.ralrara.app.fragment.a_redesign.MapFragment;
import cz.ralrara.app.fragment.a_redesign.ProfileFragment;
import cz.ralrara.app.fragment.a_redesign.registration.PromoCodeFragment;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.stub.Store;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer and its screens, from the app's start logged in as a user of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * The main activity reached by start; tests that open other screens return to it.
     */
    private Activity main;
    private Store.User u;
    /**
     * Kept so a test can fetch the new activity after the main screen is recreated, as the
     * language test does.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> mainController;

    @After
    public void tearDown() {
        // The unread count is static and one test sets it, so it is reset for the tests that
        // follow.
        HelpCrunch.unreadMessagesCount = 0;
    }

    private void start(Store.User user) {
        u = user;
        AppRunner.login(u.email, u.password);
        app.launch();
        // Polls up to 30 times at 500 each, so the main screen has up to 15000 of settle time to
        // appear before the assertion fails.
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        assertTrue(String.valueOf(app.current), app.current instanceof MainActivity);
        // Extra time lets the map screen finish loading after the activity is current.
        app.settle(1000);
        main = app.current;
        mainController = app.controller;
    }

    private View row(int position) {
        RecyclerView list = main.findViewById(R.id.drawer_recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for one off screen fails with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void openDrawer() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking each such child opens
        // the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        frames();
    }

    /** Settles and scrolls the drawer on, as the display's frames drive its slide. */
    private void frames() {
        for (int i = 0; i < 3; i++) {
            app.settle(400);
            // DrawerLayout moves its slide forward in computeScroll, so each round settles and
            // then calls it to carry the open or close further.
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    private void profile() {
        openDrawer();
        // Row 3 is the profile entry; the first test confirms it opens ProfileFragment.
        row(3).performClick();
        app.settle(1500);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        app.settle(1500);
    }

    /** The page the in-app web view loaded, then back to the main screen. */
    private String page() {
        assertTrue(app.current instanceof WebViewActivity);
        // The URL comes from the web view's shadow, which records the last page asked for.
        String url = shadowOf((android.webkit.WebView) app.current.findViewById(R.id.profile_web)).getLastLoadedUrl();
        // Later helpers act on app.current, so it is pointed back at the main screen.
        app.current = main;
        return url;
    }

    /** The screen started from the main screen ends: its result goes back to the main screen. */
    private void backToMain(Activity from) {
        // The finished screen's result code and intent are delivered to the main screen as though
        // it had started that screen for a result.
        shadowOf(main).receiveResult(new Intent(main, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.current = main;
        app.settle(1500);
    }

    /** The user answers the system's permission question in front (the map asks for location at start). */
    private void answer(boolean grant) {
        // A permission request is recorded as an activity started for a result, whose extra lists
        // the permissions asked for.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also in the application's shadow makes later permission checks pass, not only
        // the callback.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        // The reply carries the names with one result each, all granted or all denied, and reaches
        // the main screen's permission callback.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        app.settle(300);
    }

    private String base() {
        return AppRunner.backend().baseUrl();
    }

    @Test
    public void drawer_headerMembershipItemsMenuLinksAndBack() {
        start(MapScreen.user("drawer"));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        openDrawer();
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        assertEquals("drawer", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
        // Row 0 is the header: the user's name and membership level, with a button that opens the
        // membership page.
        assertEquals("Standard", ((TextView) row(0).findViewById(R.id.membership)).getText().toString());
        row(0).findViewById(R.id.btn_membership).performClick();
        app.settle(500);
        assertEquals(base() + "webviews/membership", page());

        // Row 4 opens contacts and closes the drawer.
        row(4).performClick();
        frames();
        assertTrue(app.fragment() instanceof ContactsFragment);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        openDrawer();
        row(2).performClick();
        app.settle(500);
        assertTrue(app.fragment() instanceof PromoCodeFragment);
        openDrawer();
        // Row 6 is a menu link titled Pricing that opens its page in the web view.
        assertEquals("Pricing", ((TextView) row(6).findViewById(R.id.title)).getText().toString());
        row(6).findViewById(R.id.title).performClick();
        app.settle(500);
        assertEquals(base() + "webviews/pricing", page());

        // The first back only closes the drawer and leaves the fragment; the second pops back to
        // the map.
        main.onBackPressed();
        frames();
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        assertTrue(app.fragment() instanceof PromoCodeFragment);
        main.onBackPressed();
        app.settle(500);
        assertTrue(app.fragment() instanceof MapFragment);
        openDrawer();
        row(3).performClick();
        app.settle(500);
        assertTrue(app.fragment() instanceof ProfileFragment);
    }

    @Test
    public void profile_showsTheAccount_refreshedFromTheServer() {
        Store.User user = MapScreen.user("profile");
        user.language = "en";
        start(user);
        // The account is changed on the server after login, so these values can show only if the
        // profile reloads the account instead of using the cached one.
        synchronized (AppRunner.backend().store) {
            u.name = "Profile Renamed";
            u.ownVehicleEnabled = true;
        }
        profile();
        assertEquals("Profile Renamed", text(main, R.id.txt_user_name));
        assertEquals(u.email, text(main, R.id.txt_email));
        // The stub builds each user's phone number from their id, so the expected text ends with
        // u.id.
        assertEquals("+420 601 000 " + u.id, text(main, R.id.txt_phone));
        assertEquals("**** **** **** 4242", text(main, R.id.card_number));
        assertEquals("Standard, 25 Kč / 30 min", text(main, R.id.txt_membership_label));
        assertEquals("Discount cards", text(main, R.id.txt_discount_cards));
        assertEquals("Own vehicle", text(main, R.id.txt_own_vehicle));
        assertEquals("English", text(main, R.id.txt_current_language));
        // Location tracking starts switched off for a new user.
        assertFalse(((CompoundButton) main.findViewById(R.id.profile_track_location)).isChecked());
    }

    @Test
    public void profile_opensOffline_withoutAnUnhandledError() throws IOException {
        Store.User user = MapScreen.user("offline");
        String key = "offline" + user.id;
        synchronized (AppRunner.backend().store) {
            // Adding the key makes the stub accept it as this user's login.
            user.apiKeys.add(key);
        }
        // The profile is fetched directly while the server is reachable, to give the app a cached
        // account to start with.
        HttpURLConnection earlier = (HttpURLConnection) new URL(base() + "users/me/profile").openConnection();
        earlier.setRequestProperty(Constants.HEADER_KEY_API_KEY, key);
        Account account = BaseApplication.getGson().fromJson(new InputStreamReader(earlier.getInputStream(), StandardCharsets.UTF_8), Account.class);
        String api = System.getProperty("ralrara.api.url");
        // Binding port 0 picks a free port, and leaving the block closes it again, so the API
        // address points at a port with nothing listening and every call fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ralrara.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        try {
            BaseApplication.getInstance().getPreferencesManager().setToken(key);
            BaseApplication.getInstance().getPreferencesManager().setAccount(account);
            app.launch();
            for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
            main = app.current;
            // The handler is set only after the main screen is up, so it collects just the errors
            // no subscriber handled while the profile opens offline.
            RxJavaPlugins.setErrorHandler(unhandled::add);
            profile();
            assertTrue(app.fragment() instanceof ProfileFragment);
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            // Both global settings are restored so later tests run with the normal error handling
            // and backend address.
            RxJavaPlugins.setErrorHandler(null);
            System.setProperty("ralrara.api.url", api);
        }
    }

    @Test
    public void gpsSwitch_sendsTheValue_startsTracking_andFlipsBackWhenRefused() {
        start(MapScreen.user("gps"));
        Store store = AppRunner.backend().store;
        Store.Vehicle own = new Store.Vehicle();
        Store.Loan loan = new Store.Loan();
        synchronized (store) {
            // The own vehicle and its open loan share one id, 900 plus the user's id, so user 5
            // rents vehicle 905 under loan 905.
            own.id = 900 + u.id;
            own.type = "bike";
            own.name = "Own " + u.id;
            own.code = "9" + u.id;
            own.own = true;
            loan.id = own.id;
            loan.userId = u.id;
            loan.vehicleId = own.id;
            loan.tariffId = "standard";
            loan.borrowedAt = new Date();
            own.loan = loan;
            store.vehicles.add(own);
            store.loans.add(loan);
        }
        // Refreshes the app's list of rented vehicles, so the profile knows of the open loan when
        // the switch is turned on.
        BaseApplication.getInstance().getDataManager().getRentedVehicles(true);
        profile();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        CompoundButton gps = main.findViewById(R.id.profile_track_location);
        gps.performClick();
        app.settle(1500);
        assertTrue(u.userGpsTracking);
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The tracking service is started for the rented own vehicle, whose id travels in this
        // extra.
        assertEquals(own.id, tracking.getIntExtra("key_extra_integer", 0));
        synchronized (store) {
            // With the loan returned and tracking forced by the server, switching off is refused.
            loan.returnedAt = new Date();
            u.forceGpsTracking = true;
        }

        gps.performClick();
        app.settle(1500);
        // The refused switch flips back on and the server's value stays true.
        assertTrue(gps.isChecked());
        assertTrue(u.userGpsTracking);
    }

    @Test
    public void newsletter_subscribesTheUser() {
        start(MapScreen.user("news"));
        profile();
        assertEquals(View.VISIBLE, main.findViewById(R.id.newsletter).getVisibility());
        tap(R.id.newsletter);
        assertTrue(u.sendNewsletter);
        // Once subscribed, the newsletter row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.newsletter).getVisibility());
    }

    @Test
    public void card_removedOnlyOnConfirm_thenAddedThroughRegistration() throws IOException {
        start(MapScreen.user("card"));
        profile();
        tap(R.id.remove_card_button);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The left button cancels, so the card stays; the right button confirms removal.
        ask.findViewById(R.id.btn_left).performClick();
        app.settle(1500);
        assertNotNull(u.cardNumber);
        tap(R.id.remove_card_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        app.settle(4000);
        assertNull(u.cardNumber);
        // With no card, the add button shows and the card number row is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_card_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.card_number_container).getVisibility());

        tap(R.id.add_card_button);
        Activity registration = app.current;
        assertTrue(registration instanceof RegistrationActivity);
        // Waits up to 40 rounds of 100 for the registration screen to send the payment page
        // outside the app.
        for (int i = 0; i < 40 && app.outside.isEmpty(); i++) app.settle(100);
        String pay = app.outside.remove(app.outside.size() - 1).getDataString();
        HttpURLConnection c = (HttpURLConnection) new URL(pay).openConnection();
        // Not following redirects leaves the payment page's Location header, the link back into
        // the app, to be opened as the browser would.
        c.setInstanceFollowRedirects(false);
        app.open(Uri.parse(c.getHeaderField("Location")));
        app.settle(4000);
        assertTrue(registration.isFinishing());
        assertNotNull(u.cardNumber);
        // The registration screen finishes on success; passing its result back lets the profile
        // show the new card.
        backToMain(registration);
        assertEquals(u.cardNumber, text(main, R.id.card_number));
        assertEquals(View.GONE, main.findViewById(R.id.add_card_button).getVisibility());
    }

    @Test
    public void webLines_openTheirPages() {
        Store.User user = MapScreen.user("web");
        user.ownVehicleEnabled = true;
        start(user);
        profile();
        tap(R.id.line_subscription);
        assertEquals(base() + "webviews/membership", page());
        tap(R.id.line_discount_cards);
        assertEquals(base() + "webviews/discount-cards", page());
        tap(R.id.btn_own_vehicle);
        assertEquals(base() + "webviews/own-vehicle", page());
        tap(R.id.line_ride_history);
        // Ride history is built from a string resource plus the current token as apikey, unlike
        // the other pages, which come from the backend's base address.
        assertEquals(main.getString(R.string.ralrara_base_webview_url) + "/webviews/loans-history?apikey="
                + BaseApplication.getInstance().getDataManager().getToken(), page());
    }

    @Test
    public void language_pickedOneIsSentStoredAndApplied_theCurrentOneChangesNothing() {
        Store.User user = MapScreen.user("lang");
        user.language = "en";
        start(user);
        profile();
        tap(R.id.language_settings_button);
        Activity picker = app.current;
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Position 1 is the current language, English here, so picking it sends nothing, keeps the
        // picker open and leaves the result cancelled.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.settle(1000);
        assertFalse(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // Position 0 is Czech: it is sent to the server, the picker finishes, and its result makes
        // the main screen apply the new language.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1500);
        assertTrue(picker.isFinishing());
        assertEquals("cs", u.language);
        backToMain(picker);
        // The language change recreates the main screen, so the new instance comes from the
        // controller.
        main = mainController.get();
        assertEquals("cs", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("cs", BaseApplication.getInstance().getHeaders().get(Constants.HEADER_KEY_ACCEPT_LANGUAGE));
    }

    @Test
    public void about_showsTheVersion_logoutLeadsToLogin() {
        start(MapScreen.user("about"));
        profile();
        tap(R.id.btn_about);
        assertEquals("build 1133", text(app.current, R.id.version));
        app.current = main;
        tap(R.id.btn_logout);
        // Logout opens login, and the server drops every key of the user.
        assertTrue(app.current instanceof RegistrationActivity);
        assertTrue(u.apiKeys.isEmpty());
        assertFalse(BaseApplication.getInstance().getDataManager().isLoggedIn());
    }

    @Test
    public void contacts_openTheChat_andMessengerAppOrItsPage() {
        start(MapScreen.user("contacts"));
        openDrawer();
        row(4).performClick();
        app.settle(1000);
        RecyclerView list = main.findViewById(R.id.recycler);
        int chats = HelpCrunch.chatScreenRequests;
        // Row 0 opens the support chat, counted by HelpCrunch.chatScreenRequests.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(chats + 1, HelpCrunch.chatScreenRequests);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.settle(300);
        // Without the messenger app, row 1 opens its web page outside the app.
        assertEquals("https://www.messenger.com", app.outside.get(app.outside.size() - 1).getDataString());
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = main.getString(R.string.messenger_package_name);
        messenger.applicationInfo = new android.content.pm.ApplicationInfo();
        messenger.applicationInfo.packageName = messenger.packageName;
        // Once the package is installed, the same row opens the messenger app by package, with the
        // link from resources.
        shadowOf(main.getPackageManager()).installPackage(messenger);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.settle(300);
        Intent open = app.outside.get(app.outside.size() - 1);
        assertEquals(messenger.packageName, open.getPackage());
        assertEquals(main.getString(R.string.messenger_url), open.getDataString());
    }

    @Test
    public void supportChat_asksForPermissions_thenOpens_activeIconWhileUnread() {
        start(MapScreen.user("chat"));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        int chats = HelpCrunch.chatScreenRequests;
        // Denies the location request the map makes at start, so the chat's own request is the
        // next one.
        answer(false);
        toolbar.getMenu().performIdentifierAction(R.id.notifications, 0);
        // The chat does not open until storage and camera are granted.
        assertEquals(chats, HelpCrunch.chatScreenRequests);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(java.util.Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), java.util.Arrays.asList(asked));
        answer(true);
        // Granting opens the chat at once, and later taps open it directly without asking again.
        assertEquals(chats + 1, HelpCrunch.chatScreenRequests);
        toolbar.getMenu().performIdentifierAction(R.id.notifications, 0);
        assertEquals(chats + 2, HelpCrunch.chatScreenRequests);

        assertEquals(main.getDrawable(R.drawable.ic_menu_chat_icon).getConstantState(),
                toolbar.getMenu().findItem(R.id.notifications).getIcon().getConstantState());
        HelpCrunch.unreadMessagesCount = 2;
        // The menu is rebuilt so the icon reflects the unread count.
        main.invalidateOptionsMenu();
        app.settle(300);
        assertEquals(main.getDrawable(R.drawable.ic_menu_chat_icon_active).getConstantState(),
                toolbar.getMenu().findItem(R.id.notifications).getIcon().getConstantState());
        // The chat user takes the account's name, which MapScreen.user set to the name it was
        // given.
        assertEquals("chat", HelpCrunch.user.name);
    }
}
