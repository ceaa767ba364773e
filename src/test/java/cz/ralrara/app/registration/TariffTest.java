/*
 * Robolectric tests that buy a tariff, switch the tariff region, redeem promo codes and open the
 * payment gateway screen, all against the backend stub's shared store. The @Before step adds a
 * Brno region and two tariffs to that store, and the @After step takes the regions out again. Each
 * test creates its own user through Ui.user, so the tests never share a user. Most tests open the
 * tariff screen, find a row by tariff id, and tap it to confirm the purchase. They check the
 * result on the activity's result code and on the stub's record of the user.
 */
package cz.ralrara.app.registration;

import static cz.ralrara.app.registration.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.PaymentActivity;
import cz.ralrara.app.core.a_redesign.holder.TariffHolder;
import cz.ralrara.app.fragment.a_redesign.registration.PaymentFragment;
import cz.ralrara.app.fragment.a_redesign.registration.PromoCodeFragment;
import cz.ralrara.app.fragment.a_redesign.registration.SetupCardFragment;
import cz.ralrara.stub.Store;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying a tariff, the promo code, the gateway payment screen. */
@RunWith(RobolectricTestRunner.class)
public class TariffTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Field initialisers run once per test instance, so this is the store of the backend that
     * AppRunner.backend() returns at that point.
     */
    private final Store store = AppRunner.backend().store;
    /**
     * Region id 2 gets a four-corner polygon of latitude/longitude pairs and the fixed centre set
     * by region(). The "brno-week" tariff is tied to it through that id.
     */
    private final Store.Region brno = region(2, "Brno", new double[][]{{49.15, 16.52}, {49.15, 16.70}, {49.25, 16.70}, {49.25, 16.52}});
    /**
     * A region whose polygon is null. failedDownloadReloadsTheSameRegion adds it to the store only
     * to make the tariff screen show its try-again view, then removes it.
     */
    private final Store.Region broken = region(99, "Broken", null);

    private static Store.Region region(int id, String name, double[][] polygon) {
        Store.Region r = new Store.Region();
        r.id = id; r.name = name; r.center = new double[]{49.2, 16.6};
        // A null polygon stays null rather than becoming an empty list. Otherwise Arrays.asList
        // wraps the array of corner pairs.
        r.polygon = polygon == null ? null : Arrays.asList(polygon);
        return r;
    }

    private static Store.Tariff tariff(String id, int region) {
        Store.Tariff t = new Store.Tariff();
        // The label equals the id, and every tariff built here has the same price, type, texts and
        // 30-minute period. Only id and region tell them apart.
        t.id = id; t.label = id; t.type = "membership"; t.price = "99 Kč / week"; t.paymentInfo = "Paid from your card";
        t.groupDescription = "Passes"; t.about = "A pass."; t.region = region; t.periodMinutes = 30;
        return t;
    }

    @Before
    public void regions() {
        Ui.backend();
        // Changes to the shared store are made while holding its monitor, as with every store
        // mutation in these tests.
        synchronized (store) {
            store.regions.add(brno);
            // The check for an existing "week" tariff keeps repeated @Before runs from adding
            // duplicates when the store still holds them. "week" is placed in region 1 and
            // "brno-week" in region 2, which is Brno's id.
            if (store.tariffs.stream().noneMatch(t -> t.id.equals("week"))) { store.tariffs.add(tariff("week", 1)); store.tariffs.add(tariff("brno-week", 2)); }
        }
    }

    @After
    public void dropRegions() {
        // The broken region is removed too, in case a test stopped before removing it itself.
        synchronized (store) { store.regions.remove(brno); store.regions.remove(broken); }
    }

    private Activity tariffScreen(String email) {
        AppRunner.login(email, PW);
        app.open(Uri.parse("ralrara://tariff"));
        // Ui.until polls the condition every 50 ms of settling, so this waits up to 3000 ms for
        // the "week" row to be bound.
        boolean ok = until(app, 3000, () -> row("week") != null);
        RecyclerView rv = (RecyclerView) view(app.current, R.id.recycler_view);
        // If the wait times out, the failure message shows the activity, the fragment, and the
        // recycler's adapter, child count and visibility.
        assertTrue(app.current + " " + app.fragment() + " " + (rv == null ? null : rv.getAdapter() + " " + rv.getChildCount() + " " + rv.isShown()), ok);
        return app.current;
    }

    private TariffHolder row(String tariffId) {
        RecyclerView rv = (RecyclerView) view(app.current, R.id.recycler_view);
        // Returns null while no recycler is attached, so the helper can be polled from until()
        // before the screen exists.
        if (rv == null) return null;
        // Measuring and laying out at a fixed 1080×4000 makes the RecyclerView bind its child
        // holders under Robolectric. Only rows that fit inside those 4000 px are searched.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            // Rows are matched by the id of the tariff bound to the holder, not by position.
            if (h instanceof TariffHolder && tariffId.equals(((TariffHolder) h).associatedData.id)) return (TariffHolder) h;
        }
        return null;
    }

    private void select(String tariffId) {
        // The row must already be bound, because a null row fails here with a
        // NullPointerException. After the click, the confirmation message dialog is accepted
        // through its right button.
        row(tariffId).itemView.findViewById(R.id.select_button).performClick();
        app.settle(300);
        confirmDialog(app.current);
    }

    /**
     * The position is a spinner adapter index; the tests expect index 0 to show Praha and index 1
     * to show Brno.
     */
    private void pickRegion(int position) {
        ((Spinner) view(app.current, R.id.region_spinner)).setSelection(position);
        app.settle(300);
    }

    @Test
    public void buysATariff() {
        // The user has a phone, is verified and has a card, so the purchase can go through
        // directly.
        String email = user("tariff", true, true, true);
        Activity screen = tariffScreen(email);
        tap(screen, R.id.vop_link);
        app.settle(300);
        // app.outside collects intents sent out of the app; the last one must carry the terms URL
        // from the vop_url string.
        assertEquals(screen.getString(R.string.vop_url), app.outside.get(app.outside.size() - 1).getDataString());
        select("week");
        // A successful purchase finishes the tariff screen with RESULT_OK and sets the stub user's
        // tariff to "week".
        assertTrue(until(app, 4000, screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("week", stub(email).tariffId);
    }

    @Test
    public void anotherRegionListsItsTariffsAndStaysPicked() {
        String email = user("region", true, true, true);
        Activity screen = tariffScreen(email);
        pickRegion(1);
        // After switching to Brno, only the region-2 tariff is listed; "week" belongs to region 1
        // and must be gone.
        assertTrue(until(app, 3000, () -> row("brno-week") != null));
        assertNull(row("week"));
        Spinner regions = (Spinner) view(screen, R.id.region_spinner);
        // The closed spinner shows the picked region, and drop-down index 0 still reads Praha.
        // This shows the pick stayed in place after the list reloaded.
        assertEquals("Brno", ((TextView) regions.getSelectedView().findViewById(R.id.text1)).getText().toString());
        assertEquals("Praha", ((TextView) regions.getAdapter().getDropDownView(0, null, regions).findViewById(R.id.text1)).getText().toString());
        select("brno-week");
        assertTrue(until(app, 4000, screen::isFinishing));
        assertEquals("brno-week", stub(email).tariffId);
    }

    @Test
    public void withoutACardTheCardSetupOpensAndTheTariffIsBoughtAfterIt() throws IOException {
        // This user has no card, so buying opens the card setup page first.
        String email = user("tariffcard", true, true, false);
        Activity screen = tariffScreen(email);
        select("week");
        // The card setup page is opened outside the app, and the test waits for that intent.
        assertTrue(until(app, 3000, () -> !app.outside.isEmpty()));
        assertTrue(app.fragment().getChildFragmentManager().findFragmentById(R.id.ghost_fragment_container) instanceof SetupCardFragment);
        // Fetches the page from the stub without following redirects, so the Location header holds
        // the app URI that the card setup returns to.
        HttpURLConnection c = (HttpURLConnection) new URL(app.outside.get(0).getDataString()).openConnection();
        c.setInstanceFollowRedirects(false);
        Uri back = Uri.parse(c.getHeaderField("Location"));
        c.disconnect();
        // Opening the return URI must reach the same tariff screen instance; it then finishes the
        // purchase with the new card within 8 s.
        assertSame(screen, app.open(back));
        assertTrue(until(app, 8000, screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(stub(email).cardNumber);
        assertEquals("week", stub(email).tariffId);
    }

    @Test
    public void buyErrorShowsTheServersMessage() {
        String email = user("tarifferr", true, true, true);
        Activity screen = tariffScreen(email);
        // The card is removed after the screen opened, so the server refuses the purchase with its
        // own message.
        synchronized (store) { stub(email).cardNumber = null; }
        select("week");
        assertTrue(until(app, 4000, () -> shows(screen, "Add a payment card first.")));
        assertFalse(screen.isFinishing());
        // The tariff stays at the value a freshly registered user has, and the screen stays open.
        assertEquals("standard", stub(email).tariffId);
    }

    @Test
    public void failedDownloadReloadsTheSameRegion() {
        String email = user("tariffdl", true, true, true);
        Activity screen = tariffScreen(email);
        // With the broken region in the store, picking index 1 ends on the try-again view.
        synchronized (store) { store.regions.add(broken); }
        pickRegion(1);
        assertTrue(until(app, 3000, () -> view(screen, R.id.try_again) != null && view(screen, R.id.try_again).isShown()));
        synchronized (store) { store.regions.remove(broken); }
        tap(screen, R.id.try_again);
        // After the broken region is gone, try-again must reload the same index 1, which lists
        // only Brno's tariff.
        assertTrue(until(app, 3000, () -> row("brno-week") != null));
        assertNull(row("week"));
    }

    private Activity promoScreen(String email) {
        AppRunner.login(email, PW);
        app.launch();
        // Start-up can take up to 10 s; the extra 3 s settle lets the drawer fill before it is
        // measured.
        assertTrue(until(app, 10000, () -> app.current instanceof MainActivity));
        app.settle(3000);
        RecyclerView drawer = (RecyclerView) view(app.current, R.id.drawer_recycler_view);
        drawer.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 800, 2000);
        // The drawer item at adapter position 2 is the one the next assertion expects to open
        // PromoCodeFragment. The measure and layout above make that holder exist.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(until(app, 2000, () -> app.fragment() instanceof PromoCodeFragment));
        return app.current;
    }

    @Test
    public void redeemsAPromoCode() {
        String email = user("promo", true, true, true);
        Activity screen = promoScreen(email);
        type(screen, R.id.promo_code, "WELCOME50");
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 4000, () -> shows(screen, "50 Kč of credit was added to your account.")));
        // The stub records each redemption as "email:CODE" and credits the user 50.
        assertTrue(store.redeemedPromoCodes().contains(email + ":WELCOME50"));
        assertEquals(50, stub(email).credits);
    }

    @Test
    public void promoCodeRefusesEmptyUsedAndUnknownCodes() {
        String email = user("promoerr", true, true, true);
        Activity screen = promoScreen(email);
        // An empty field is refused on the screen with the must_be_filled error, before any
        // request is sent.
        tap(screen, R.id.continue_button);
        assertEquals(screen.getString(R.string.must_be_filled), error(screen, R.id.promo_code).toString());
        type(screen, R.id.promo_code, "SPRING100");
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 4000, () -> shows(screen, "100 Kč of credit")));
        // Sending the same code again gets the already-used message. Together with the final check
        // of 100 credits, this shows only the first redemption counted.
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 4000, () -> shows(screen, "You have already used this code.")));
        type(screen, R.id.promo_code, "NOSUCHCODE");
        tap(screen, R.id.continue_button);
        assertTrue(until(app, 4000, () -> shows(screen, "This code is not valid.")));
        assertEquals(100, stub(email).credits);
    }

    @Test
    public void gatewayPageOpensAndBackingOutCancels() {
        String url = AppRunner.backend().baseUrl() + "webviews/pricing";
        // PaymentActivity is started directly with the gateway URL extra, without going through
        // the tariff screen.
        Activity screen = app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra(PaymentActivity.KEY_GATEWAY_URL, url));
        app.settle(500);
        assertTrue(app.fragment() instanceof PaymentFragment);
        assertEquals(url, shadowOf((android.webkit.WebView) view(screen, R.id.web_view)).getLastLoadedUrl());
        // Backing out of the gateway page finishes with RESULT_CANCELED.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // Without the gateway URL extra, the activity shows no fragment.
        app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
        app.settle(300);
        assertNull(app.fragment());
    }
}
