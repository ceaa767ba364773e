/*
 * End-to-end tests of the login screen, each started by launch(), which opens the app and waits
 * for LoginOrRegisterFragment before returning the current activity. continueWith fills in the
 * e-mail and password and presses continue; the stub backend then logs in, offers registration for
 * an unknown address, or returns an error that the screen must show as sent. Success is checked on
 * both sides: the token saved in PreferencesManager must be among the stub user's apiKeys, and
 * after logout or a refused call it must be empty. The static Facebook sign-in token is reset
 * after every test, so a test that sets it needs no finally block of its own.
 */
package cz.ralrara.app.registration;

import static cz.ralrara.app.registration.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.core.data.PreferencesManager;
import cz.ralrara.app.fragment.a_redesign.registration.ForgotPasswordFragment;
import cz.ralrara.app.fragment.a_redesign.registration.LoginOrRegisterFragment;
import cz.ralrara.app.fragment.a_redesign.registration.PickPhoneFragment;
import cz.ralrara.app.fragment.a_redesign.registration.RegistrationFragment;
import cz.ralrara.app.view.FacebookLoginButton;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen (log in, register, recover a password, Facebook, log out). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppRunner app = new AppRunner();

    @Before
    public void loginScreen() {
        Ui.backend();
    }

    @After
    public void keepFacebook() {
        // signInToken is static and would otherwise make later tests' Facebook button sign in with
        // an earlier test's token.
        FacebookLoginButton.signInToken = null;
    }

    private Activity launch() {
        app.launch();
        // The message names the activity and fragment present when the wait times out, for
        // diagnosis.
        assertTrue(app.current + " " + app.fragment(), until(app, 4000, () -> app.fragment() instanceof LoginOrRegisterFragment));
        return app.current;
    }

    private void continueWith(String email, String password) {
        type(app.current, R.id.username, email);
        type(app.current, R.id.password, password);
        tap(app.current, R.id.btn_continue);
    }

    @Test
    public void logsInAndEndsRegistration() {
        String email = user("login", true, true, true);
        launch();
        continueWith(email, PW);
        assertTrue(until(app, 10000, () -> app.current instanceof MainActivity));
        // The token the app saved must be one of the keys the stub issued to this user, so the
        // login used this account.
        assertTrue(stub(email).apiKeys.contains(PreferencesManager.getInstance().getToken()));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsWrongPasswordRaw() {
        String email = user("wrongpw", true, true, true);
        Activity screen = launch();
        // Empty fields must be refused locally, each with must_be_filled, before any request is
        // sent.
        continueWith("", "");
        String mustBeFilled = screen.getString(R.string.must_be_filled);
        assertEquals(mustBeFilled, error(screen, R.id.username).toString());
        assertEquals(mustBeFilled, error(screen, R.id.password).toString());
        continueWith(email, "nope123");
        // A wrong password shows the server's message text unchanged, on the same screen, and
        // saves no token.
        assertTrue(until(app, 4000, () -> shows(app.current, "Wrong e-mail or password.")));
        assertSame(screen, app.current);
        assertTrue(PreferencesManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void registersByEmailAndFollowsTheAccountStep() {
        // An address no stub user has, so continue must lead to registration instead of a login.
        String email = "reg" + System.nanoTime() + "@example.com";
        launch();
        continueWith(email, PW);
        assertTrue(until(app, 4000, () -> app.fragment() instanceof RegistrationFragment));
        // The registration form is filled with the address typed on the login screen.
        assertEquals(email, ((android.widget.TextView) view(app.current, R.id.username)).getText().toString());
        tap(app.current, R.id.vop_checkbox);
        tap(app.current, R.id.register_button);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        // The stub received the password from the login screen, which registration passes on.
        assertEquals(PW, stub(email).password);
        assertTrue(stub(email).apiKeys.contains(PreferencesManager.getInstance().getToken()));
    }

    @Test
    public void registrationRefusesUncheckedTermsAndEmptyFields() {
        String email = "noterms" + System.nanoTime() + "@example.com";
        launch();
        continueWith(email, PW);
        assertTrue(until(app, 4000, () -> app.fragment() instanceof RegistrationFragment));
        tap(app.current, R.id.register_button);
        // The second of waiting gives any request that might wrongly go out time to create the
        // user, which assertNull(stub(email)) would then catch.
        app.settle(1000);
        assertNotNull(error(app.current, R.id.vop_checkbox));
        assertNull(stub(email));
        type(app.current, R.id.username, "");
        // This tap ticks the box, so the next attempt fails only on the emptied username, and the
        // box's error is gone.
        tap(app.current, R.id.vop_checkbox);
        tap(app.current, R.id.register_button);
        app.settle(1000);
        assertEquals(app.current.getString(R.string.must_be_filled), error(app.current, R.id.username).toString());
        assertNull(error(app.current, R.id.vop_checkbox));
        assertNull(stub(email));
    }

    @Test
    public void recoversPasswordOrShowsTheServersError() {
        String email = user("forgot", false, false, false);
        launch();
        tap(app.current, R.id.btn_forgot_password);
        assertTrue(until(app, 2000, () -> app.fragment() instanceof ForgotPasswordFragment));
        type(app.current, R.id.email, "nobody" + System.nanoTime() + "@example.com");
        tap(app.current, R.id.btn_send);
        // For an unknown address the server's error text is shown as sent.
        assertTrue(until(app, 4000, () -> shows(app.current, "No account uses this e-mail address.")));
        type(app.current, R.id.email, email);
        tap(app.current, R.id.btn_send);
        assertTrue(until(app, 4000, () -> shows(app.current, app.current.getString(R.string.forgot_password_sent))));
        // A successful recovery changes the stub user's password away from PW.
        assertNotEquals(PW, stub(email).password);
    }

    @Test
    public void facebookLoginRegistersAndFollowsTheAccountStep() {
        String token = "fb-token-" + System.nanoTime();
        FacebookLoginButton.signInToken = token;
        launch();
        tap(app.current, R.id.btn_register_fb);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        boolean found = false;
        // Searches every stub user for one created with this Facebook token that also holds the
        // token the app saved.
        for (cz.ralrara.stub.Store.User u : AppRunner.backend().store.users)
            found |= token.equals(u.fbToken) && u.apiKeys.contains(PreferencesManager.getInstance().getToken());
        assertTrue(found);
    }

    @Test
    public void logoutMenuEndsOnTheLoginScreen() {
        String email = user("logout", false, false, false);
        launch();
        continueWith(email, PW);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        // The logout menu item must be visible as early as the phone step.
        assertTrue(shadowOf(app.current).getOptionsMenu().findItem(R.id.logout).isVisible());
        shadowOf(app.current).clickMenuItem(R.id.logout);
        assertTrue(until(app, 4000, () -> app.fragment() instanceof LoginOrRegisterFragment));
        assertTrue(PreferencesManager.getInstance().getToken().isEmpty());
        assertNull(PreferencesManager.getInstance().getAccount());
        // The server-side keys are removed after the screen changes, so this is polled for up to
        // two seconds.
        assertTrue(until(app, 2000, () -> stub(email).apiKeys.isEmpty()));
    }

    @Test
    public void unauthorizedCallLogsOutOnce() {
        String email = user("expired", false, false, false);
        launch();
        continueWith(email, PW);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        // Clearing the user's keys under the store lock makes the next request with the saved
        // token unauthorized.
        synchronized (AppRunner.backend().store) { stub(email).apiKeys.clear(); }
        type(app.current, R.id.name_and_surname, "Eva Test");
        type(app.current, R.id.phone, "+420602000111");
        tap(app.current, R.id.continue_button);
        int logins = 0;
        // Each of the 60 rounds sleeps 20 ms of real time so the backend can answer, runs 50 ms of
        // looper time, then drains every started activity, counting RegistrationActivity starts;
        // the whole poll spans about 3 seconds of looper time.
        for (int i = 0; i < 60; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (next.getComponent() != null && next.getComponent().getClassName().equals(RegistrationActivity.class.getName())) logins++;
        }
        // Exactly one start shows the unauthorized reply leads to a single logout and return to
        // the login screen, not one per failing call.
        assertEquals(1, logins);
        assertTrue(PreferencesManager.getInstance().getToken().isEmpty());
    }
}
