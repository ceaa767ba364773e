/*
 * End-to-end tests of the account steps that follow login, run through real screens against the
 * stub backend that Ui.backend() prepares before each test. A test reaches its step either through
 * loginTo, which starts the app, logs in on the login screen and waits for the step's fragment, or
 * through resume, which logs in directly and opens RegistrationActivity at a named step with an
 * optional config tag. Outcomes are read on both sides: on screen through the Ui helpers, and in
 * the backend's store through stub(email) or by scanning store.users and store.orders. Card
 * payment stands in for the browser with browse(), which fetches the card page without following
 * redirects and hands its Location back to the app through app.open.
 */
package cz.ralrara.app.registration;

import static cz.ralrara.app.registration.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.core.a_redesign.data.ParcelableString;
import cz.ralrara.app.fragment.a_redesign.registration.LoginOrRegisterFragment;
import cz.ralrara.app.fragment.a_redesign.registration.PickPhoneFragment;
import cz.ralrara.app.fragment.a_redesign.registration.RegisterRedBullFragment;
import cz.ralrara.app.fragment.a_redesign.registration.SetupCardFragment;
import cz.ralrara.app.fragment.a_redesign.registration.VerifyCodeFragment;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.view.FacebookLoginButton;
import cz.ralrara.stub.Store;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account steps after login (phone and name, SMS code, card, partner registration, resume). */
@RunWith(RobolectricTestRunner.class)
public class AccountStepsTest {
    @Rule
    public final AppRunner app = new AppRunner();

    @Before
    public void backend() {
        Ui.backend();
    }

    /** From the app's start: logs in on the login screen and waits for the step's screen. */
    private Activity loginTo(String email, Class<?> step) {
        // Each until waits up to the given milliseconds for its condition and returns whether it
        // held, so wrapping it in assertTrue turns a timeout into a test failure.
        app.launch();
        assertTrue(until(app, 4000, () -> app.fragment() instanceof LoginOrRegisterFragment));
        type(app.current, R.id.username, email);
        type(app.current, R.id.password, PW);
        tap(app.current, R.id.btn_continue);
        // step.isInstance lets one helper wait for any step fragment the account's state leads to.
        assertTrue(until(app, 6000, () -> step.isInstance(app.fragment())));
        return app.current;
    }

    private Activity resume(String email, String step, String tag) {
        AppRunner.login(email, PW);
        // The intent needs a context: the current activity when one exists, otherwise the
        // application, so resume works both as the first entry and after earlier screens; a null
        // tag is passed as null instead of being wrapped.
        return app.start(RegistrationActivity.getRegistrationActivityIntent(step, tag == null ? null : new ParcelableString(tag), app.current == null
                ? org.robolectric.RuntimeEnvironment.getApplication() : app.current));
    }

    /** The browser: opens the card page (which pays, or with ?cancel cancels) and returns where it redirects. */
    private Uri browse(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without this the connection would fetch the redirect target itself, and the Location
        // header the app must receive would be lost.
        c.setInstanceFollowRedirects(false);
        // Reading the header sends the request, so opening the page is what pays, or cancels when
        // the URL ends in ?cancel.
        String location = c.getHeaderField("Location");
        c.disconnect();
        return Uri.parse(location);
    }

    private String cardPage() {
        // app.outside collects the intents the app sends out of itself; the last one is removed so
        // a later call sees only a newer browser launch.
        assertTrue(until(app, 4000, () -> !app.outside.isEmpty()));
        Intent browser = app.outside.remove(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    @Test
    public void completesTheAccount() {
        String email = user("phone", false, false, false);
        Activity screen = loginTo(email, PickPhoneFragment.class);
        tap(screen, R.id.continue_button);
        // An empty submit must flag both fields with the same must_be_filled text before anything
        // is sent.
        assertEquals(screen.getString(R.string.must_be_filled), error(screen, R.id.phone).toString());
        assertEquals(screen.getString(R.string.must_be_filled), error(screen, R.id.name_and_surname).toString());
        type(screen, R.id.name_and_surname, "Eva Test");
        type(screen, R.id.phone, "+420602000222");
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof VerifyCodeFragment));
        // The stub stores what the app sent, which shows the phone step reached the backend and
        // not just the next screen.
        assertEquals("Eva Test", stub(email).name);
        assertEquals("+420602000222", stub(email).phone);
    }

    @Test
    public void verifiesThePhoneBySmsCode() {
        String email = user("sms", true, false, false);
        Activity screen = loginTo(email, VerifyCodeFragment.class);
        // The stub holds a code only after the app has asked for one, so the test waits for that
        // request before typing.
        assertTrue(until(app, 3000, () -> stub(email).smsCode != null));
        assertFalse(view(screen, R.id.continue_button).isEnabled());
        TextView sms = (TextView) view(screen, R.id.send_sms_text);
        ((Spanned) sms.getText()).getSpans(0, sms.length(), ClickableSpan.class)[0].onClick(sms);
        app.settle(100);
        assertEquals("sms", app.outside.get(app.outside.size() - 1).getData().getScheme());
        type(screen, R.id.code, stub(email).smsCode);
        // The continue button is disabled until a code has been typed.
        assertTrue(view(screen, R.id.continue_button).isEnabled());
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof SetupCardFragment));
        assertTrue(stub(email).phoneVerified);
    }

    @Test
    public void wrongCodeAndRefusedSendShowTheServersMessage() {
        String email = user("wrongsms", true, false, false);
        Activity screen = loginTo(email, VerifyCodeFragment.class);
        assertTrue(until(app, 3000, () -> stub(email).smsCode != null));
        // Picks a code that cannot match: "0001" when the real code is "0000", otherwise "0000".
        type(screen, R.id.code, stub(email).smsCode.equals("0000") ? "0001" : "0000");
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 4000, () -> shows(app.current, "The code is not correct.")));
        assertFalse(stub(email).phoneVerified);

        String verified = user("verified", true, true, true);
        Activity again = resume(verified, "verifyPhone", null);
        // Opening verifyPhone for an account whose phone is already verified shows the server's
        // refusal text unchanged.
        assertTrue(until(app, 4000, () -> shows(again, "Your phone number is already verified.")));
        assertEquals(View.GONE, view(again, R.id.logo_description_title).getVisibility());
    }

    @Test
    public void addsACardThroughTheBrowserAndEndsRegistration() throws IOException {
        String email = user("card", true, true, false);
        Activity screen = loginTo(email, SetupCardFragment.class);
        Uri back = browse(cardPage());
        assertEquals("android", back.getHost());
        // The redirect's host is "android", and opening it must reach the same setup screen
        // instead of starting a new one.
        assertSame(screen, app.open(back));
        assertTrue(until(app, 10000, () -> app.current instanceof MainActivity));
        assertNotNull(stub(email).cardNumber);
    }

    @Test
    public void paymentStatesOfTheCardOrder() throws IOException {
        // cancelled: the step stays, with the message
        String email = user("cancel", true, true, false);
        Activity screen = loginTo(email, SetupCardFragment.class);
        // The ?cancel page redirects to a return link for a cancelled payment; the screen stays
        // and no card is stored.
        app.open(browse(cardPage() + "?cancel"));
        assertTrue(until(app, 6000, () -> shows(screen, screen.getString(R.string.payment_was_cancelled))));
        assertSame(screen, app.current);
        assertNull(stub(email).cardNumber);

        // created, polled until finished: the direct setup ends
        String direct = user("direct", true, true, false);
        Activity directScreen = resume(direct, "addCard", RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP);
        String page = cardPage();
        // The order id is the last path segment of the card page, e.g. a page ending in /abc gives
        // abc.
        String orderId = page.substring(page.lastIndexOf('/') + 1);
        app.open(Uri.parse("ralrara://android?orderId=" + orderId));
        app.settle(500);
        // Opening the return link before the page is paid leaves the order unfinished, so after
        // 500 ms the screen must still be open and waiting.
        assertFalse(directScreen.isFinishing());
        // Paying now must let the waiting screen see a finished order and close within ten
        // seconds.
        browse(page);
        assertTrue(until(app, 10000, directScreen::isFinishing));
        assertNotNull(stub(direct).cardNumber);

        // undefined: the direct setup ends with the common error message
        String odd = user("odd", true, true, false);
        Activity oddScreen = resume(odd, "addCard", RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP);
        page = cardPage();
        // The store's monitor is held while an order is edited, as every other direct read of the
        // store in these tests does.
        synchronized (AppRunner.backend().store) {
            // An order state the app does not know stands for the undefined case this part tests.
            for (Store.Order o : AppRunner.backend().store.orders) if (page.endsWith("/" + o.id)) o.state = "unknown";
        }
        app.open(Uri.parse("ralrara://android?orderId=" + page.substring(page.lastIndexOf('/') + 1)));
        assertTrue(until(app, 6000, oddScreen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(oddScreen).getResultCode());
        // The screen finishes with RESULT_OK yet passes the common error text back under
        // key_extra_message.
        assertEquals(oddScreen.getString(R.string.common_error_message), shadowOf(oddScreen).getResultIntent().getStringExtra("key_extra_message"));
    }

    @Test
    public void redBullLinkRegistersAPartnerUser() {
        // nanoTime makes the address unique, so no earlier run can have created this user.
        String email = "redbull" + System.nanoTime() + "@example.com";
        app.open(Uri.parse("ralrara://redbull"));
        assertTrue(until(app, 3000, () -> app.fragment() instanceof RegisterRedBullFragment));
        type(app.current, R.id.username, email);
        type(app.current, R.id.password, PW);
        // The terms box must be ticked, or registration stops on the screen, as the validation
        // test below shows.
        tap(app.current, R.id.vop_checkbox);
        tap(app.current, R.id.btn_register);
        assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        assertEquals("redbull", stub(email).partner);
    }

    @Test
    public void redBullFacebookSignUpKeepsThePartner() {
        String token = "fb-redbull-" + System.nanoTime();
        // The static token makes the Facebook button sign in without a real Facebook login; it is
        // cleared in finally so later tests start without it.
        FacebookLoginButton.signInToken = token;
        try {
            app.open(Uri.parse("ralrara://redbull"));
            assertTrue(until(app, 3000, () -> app.fragment() instanceof RegisterRedBullFragment));
            tap(app.current, R.id.btn_register_fb);
            assertTrue(until(app, 6000, () -> app.fragment() instanceof PickPhoneFragment));
        } finally {
            FacebookLoginButton.signInToken = null;
        }
        Store.User made = null;
        synchronized (AppRunner.backend().store) {
            for (Store.User u : AppRunner.backend().store.users) if (token.equals(u.fbToken)) made = u;
        }
        // If no stub user carries the token, made stays null and this line fails the test.
        assertEquals("redbull", made.partner);
    }

    @Test
    public void redBullScreenValidatesAndLeadsToTheNormalLogin() {
        app.open(Uri.parse("ralrara://redbull"));
        assertTrue(until(app, 3000, () -> app.fragment() instanceof RegisterRedBullFragment));
        tap(app.current, R.id.btn_register);
        assertEquals(app.current.getString(R.string.must_be_filled), error(app.current, R.id.username).toString());
        // Only the username gets the must_be_filled text; the terms box just needs some error set.
        assertNotNull(error(app.current, R.id.vop_checkbox));
        tap(app.current, R.id.btn_ralrara_login);
        assertTrue(until(app, 2000, () -> app.fragment() instanceof LoginOrRegisterFragment));
    }

    @Test
    public void resumesAtTheAccountsStepOrTheExplicitOne() {
        String email = user("resume", false, false, false);
        AppRunner.login(email, PW);
        // With no step named, the activity starts at the step the account still needs, which for
        // this fresh account is the phone step.
        app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        assertTrue(until(app, 1000, () -> app.fragment() instanceof PickPhoneFragment));
        resume(email, "verifyPhone", null);
        assertTrue(until(app, 1000, () -> app.fragment() instanceof VerifyCodeFragment));
        resume(email, "noSuchStep", null);
        // An unknown step name falls back to the login screen.
        assertTrue(until(app, 1000, () -> app.fragment() instanceof LoginOrRegisterFragment));
    }
}
