/*
 * Robolectric tests of how the app starts and keeps or ends a session, run against a stubbed
 * backend through the AppRunner rule. They cover which screen appears when logged out or logged
 * in, a splash left before the server answers, a stale or rejected token, the headers every
 * request carries, and a deep link to the link screen that must survive a logout. Each test logs
 * in with AppRunner.login where it needs to, starts an activity, lets the app run with settle,
 * then checks runner.current, runner.fragment(), the stored preferences or the backend's records.
 */
package cz.ralrara.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.SplashActivity;
import cz.ralrara.app.activity.a_redesign.HostActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.fragment.a_redesign.MapFragment;
import cz.ralrara.app.fragment.a_redesign.MutuLinkFragment;
import cz.ralrara.app.fragment.a_redesign.registration.LoginOrRegisterFragment;
import cz.ralrara.stub.BackendStub;

import java.util.Date;

import okhttp3.Headers;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String EMAIL = "user@example.com";
    private BackendStub backend;
    private BaseApplication app;
    @Rule
    public final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        // Both are taken fresh before each test, after the rule has set up the app and its
        // backend.
        backend = AppRunner.backend();
        app = BaseApplication.getInstance();
    }

    @Test
    public void launcherOpensLoginWhenLoggedOutAndTheMapWhenLoggedIn() {
        runner.launch();
        runner.settle(1000);
        assertTrue(runner.current + " " + runner.fragment(), runner.current instanceof RegistrationActivity);
        assertTrue(runner.fragment() instanceof LoginOrRegisterFragment);

        AppRunner.login(EMAIL, "secret1");
        runner.launch();
        // The logged-in start waits for server answers before the map shows, so it gets far more
        // settle time than the logged-out check.
        runner.settle(12000);
        assertTrue(runner.current + " " + runner.fragment(), runner.current instanceof MainActivity);
        assertTrue(runner.fragment() instanceof MapFragment);
    }

    @Test
    public void backingOutOfTheSplashOpensNoMainScreen() {
        AppRunner.login(EMAIL, "secret1");
        Activity splash;
        // While the lock is held, any backend work that synchronizes on the store waits, so the
        // splash is backed out and destroyed before a reply can open anything.
        synchronized (backend.store) { // the server answers after the user has left
            splash = runner.launch();
            splash.onBackPressed();
            assertTrue(splash.isFinishing());
            runner.controller.pause().stop().destroy();
        }
        runner.settle(4000);
        // Had a late answer started another screen, runner.current would have moved on from the
        // destroyed splash.
        assertSame(splash, runner.current);
    }

    @Test
    public void registrationLoggedInWithoutCachedAccountShowsLogin() {
        // A token with no cached account is treated as logged out: the registration screen shows
        // login and also clears the token.
        app.getPreferencesManager().setToken("stale");
        app.getPreferencesManager().setAccount(null);
        runner.start(new Intent(app, RegistrationActivity.class));
        runner.settle(1000);
        assertTrue(runner.fragment() instanceof LoginOrRegisterFragment);
        assertEquals("", app.getPreferencesManager().getToken());
    }

    @Test
    public void cachedAccountKeepsItsDates() {
        Account account = BaseApplication.getGson().fromJson("{\"registrationDate\":\"2020-01-01T12:00:00.123Z\"}", Account.class);
        // The expected epoch value keeps the 123 ms fraction of the UTC timestamp, so the shared
        // Gson parses milliseconds; the second check proves a save and reload through the
        // preferences keeps the same instant.
        assertEquals(new Date(1577880000123L), account.registrationDate);
        app.getPreferencesManager().setAccount(account);
        assertEquals(account.registrationDate, app.getPreferencesManager().getAccount().registrationDate);
    }

    @Test
    public void requestsCarryTheAppHeadersAndTheStoredLanguageButNoKeyOfTheirOwn() throws Exception {
        // The stored language is put back in finally so later tests do not inherit the changed
        // value.
        String language = app.getPreferencesManager().getLanguage();
        app.getPreferencesManager().setLanguage("de");
        try {
            // The shared headers hold no API key, so a key set on one call is not overwritten by
            // the client.
            assertFalse(app.getHeaders().containsKey(Constants.HEADER_KEY_API_KEY));
            Request request = new Request.Builder().url(backend.baseUrl() + "constants").header(Constants.HEADER_KEY_API_KEY, "call-key").build();
            // The response's request shows the headers as sent once the client's interceptors have
            // run, not only those set on the builder.
            Headers sent = app.getRetrofit().callFactory().newCall(request).execute().request().headers();
            assertEquals("call-key", sent.get(Constants.HEADER_KEY_API_KEY));
            assertEquals("de", sent.get(Constants.HEADER_KEY_ACCEPT_LANGUAGE));
            assertEquals(Constants.API_VERSION, sent.get(Constants.HEADER_KEY_API_VERSION));
            for (String name : new String[]{Constants.HEADER_KEY_CLIENT_OS, Constants.HEADER_KEY_CLIENT,
                    Constants.HEADER_KEY_DEVICE_NAME, Constants.HEADER_KEY_BLE_CAPABLE}) {
                // A missing header makes get return null, so this check fails with a
                // NullPointerException as well as on an empty value.
                assertFalse(name, sent.get(name).isEmpty());
            }
        } finally {
            app.getPreferencesManager().setLanguage(language);
        }
    }

    @Test
    public void unauthorizedCallLogsOutOnce() {
        app.getPreferencesManager().setToken("expired");
        app.getDataManager().setToken("expired");
        try {
            // blockingFirst rethrows the failed call as a RuntimeException; fail() catches the
            // case where the expired token is accepted.
            app.getDataManager().getAccountRx().blockingFirst();
            fail();
        } catch (RuntimeException expected) {
        }
        int registrations = 0;
        // Drains every activity start the app recorded, so a second logout from the same rejected
        // call would show up as two registration starts.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(RegistrationActivity.class.getName())) registrations++;
        }
        assertEquals(1, registrations);
        assertEquals("", app.getPreferencesManager().getToken());
        assertFalse(app.getDataManager().isLoggedIn());
    }

    @Test
    public void linkScreenHandlesBackAndLogoutKeepsThePendingLink() {
        AppRunner.login(EMAIL, "secret1");
        String token = app.getPreferencesManager().getToken();
        Uri link = Uri.parse("ralrara://mutu?profileId=7&returnUrl=https%3A%2F%2Fexample.com");
        runner.start(new Intent(Intent.ACTION_VIEW, link, app, SplashActivity.class));
        runner.settle(12000);
        assertTrue(runner.current + " " + runner.fragment(), runner.current instanceof HostActivity);
        assertTrue(runner.fragment() instanceof MutuLinkFragment);
        Activity host = runner.current;

        // This button logs the user out: the token and cached account are cleared and the backend
        // drops the key, yet the pending deep link is kept for the next login.
        host.findViewById(R.id.link_another_account_button).performClick();
        runner.settle(1000);
        assertTrue(runner.fragment() instanceof LoginOrRegisterFragment);
        assertEquals("", app.getPreferencesManager().getToken());
        assertNull(app.getPreferencesManager().getAccount());
        assertFalse(backend.userByEmail(EMAIL).apiKeys.contains(token));
        assertEquals(link, app.getPendingDeeplinkEvent().getIncomingUri());

        // Back from the login screen that replaced the link screen drops the pending link and
        // finishes the host.
        host.onBackPressed();
        assertNull(app.getPendingDeeplinkEvent());
        assertTrue(host.isFinishing());
    }
}
