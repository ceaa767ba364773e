/*
 * Robolectric tests of returning a vehicle. setUp logs in a new rider, starts the app on the map
 * and borrows vehicle 106 by typed code. The rider's card then shows on the map. Each test taps
 * return on that card and follows the flow from there: a direct GPS return, a photo return, a
 * manual return on a map, a conflict question, or a camera timeout. Each test then reads the
 * resulting loan from the stub's store. The public static helpers build riders, deliver GPS fixes,
 * look up loans and end loans, and tearDown ends any loan still open, so vehicle 106 is free for
 * the next test.
 */
package cz.ralrara.app.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.ReturnActivity;
import cz.ralrara.app.fragment.a_redesign.ReturnCameraFragment;
import cz.ralrara.app.fragment.a_redesign.ReturnMapFragment;
import cz.ralrara.app.fragment.a_redesign.ReturnSuccessWebFragment;
import cz.ralrara.app.fragment.a_redesign.dialog.RatingDialog;
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog;
import cz.ralrara.stub.BackendStub;
import cz.ralrara.stub.Store;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Returning a vehicle, from the app's start with a vehicle borrowed through the typed-code screen. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {
    /**
     * A counter shared by all tests in the JVM; with a random part it makes each rider's id, email
     * and phone differ.
     */
    private static int riders;
    @Rule
    public final AppRunner app = new AppRunner();
    private BackendStub stub;
    private Store.User user;
    private Activity main;

    /** A rider with phone and card, logged in; the app started on the map with GPS on and permissions granted. */
    public static Store.User rider(BackendStub stub, boolean tracking) {
        Store.User u = new Store.User();
        synchronized (stub.store) {
            // The id is 7000 plus the counter plus a random 0–999 times 100. For example, counter
            // 1 and random 500 give 7000 + 1 + 50000 = 57001.
            u.id = 7000 + ++riders + (int) (Math.random() * 1000) * 100;
            u.email = "rider" + u.id + "@example.com";
            u.password = "secret1";
            u.name = "Rider " + u.id;
            u.phone = "+420601" + u.id;
            u.phoneVerified = true;
            u.cardNumber = "**** 4242";
            u.cardExpiration = "09/28";
            u.registered = "2024-01-01";
            u.userGpsTracking = tracking;
            stub.store.users.add(u);
        }
        Application a = RuntimeEnvironment.getApplication();
        // Location and camera permissions are granted up front, so the app does not stop to ask.
        // One photo test revokes the camera permission on purpose.
        shadowOf(a).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The rider is logged in before the app starts, so the launch lands on the map rather than
        // on registration.
        AppRunner.login(u.email, u.password);
        return u;
    }

    /** The app from its launcher activity until the main screen (after Splash's animation). */
    public static Activity launch(AppRunner app) {
        app.launch();
        // Waits up to 30 × 500 ms for MainActivity; the assertion message names the activity that
        // was in front instead.
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        assertTrue(String.valueOf(app.current), app.current instanceof MainActivity);
        // The activity returned by the final settle is what callers keep as the main screen.
        return app.settle(1000);
    }

    /** The typed-code borrow: map's borrow button, "rent with code", the code typed; back on the map. */
    public static void borrow(AppRunner app, Activity main, String code) {
        main.findViewById(R.id.btn_borrow).performClick();
        app.settle(1500);
        app.current.findViewById(R.id.btn_rent_with_code).performClick();
        app.settle(1500);
        ((EditText) app.current.findViewById(R.id.txt_code_hidden)).setText(code);
        app.settle(3000);
        // The code screen was in front, so the runner is pointed back at the map activity; later
        // settles and lookups then act on it.
        app.current = main;
        app.settle(1000);
    }

    public static void fix(double lat, double lng, float acc) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(acc);
        // The wall-clock time and the elapsed-realtime time are both set to now, so the fix
        // carries current timestamps.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager delivers the fix to whatever the app has registered for
        // location updates.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    public static Store.Loan loan(BackendStub stub, Store.User u, int vehicleId) {
        synchronized (stub.store) {
            Store.Loan found = null;
            // If the user has more than one loan of the vehicle, the last one in the store's list
            // wins. The result is null when there is none.
            for (Store.Loan l : stub.store.loans) if (l.userId == u.id && l.vehicleId == vehicleId) found = l;
            return found;
        }
    }

    public static View card(Activity main) {
        return main.findViewById(R.id.first_borrowed_vehicle);
    }

    @Before
    public void setUp() {
        stub = AppRunner.backend();
        user = rider(stub, false);
        main = ReturnTest.launch(app);
        // The next assertion requires this code to produce a loan of vehicle 106, and the
        // rented-vehicle card to become visible.
        borrow(app, main, "100106");
        assertNotNull(loan(stub, user, 106));
        assertEquals(View.VISIBLE, card(main).getVisibility());
    }

    /** Ends what a test left rented, so the next test can borrow the vehicle again. */
    @After
    public void tearDown() {
        endLoans(stub, user);
    }

    public static void endLoans(BackendStub stub, Store.User u) {
        synchronized (stub.store) {
            for (Store.Loan l : stub.store.activeLoans(u)) {
                // Each active loan is marked returned now, and any vehicle whose loan is that same
                // object is cleared, so the vehicle can be borrowed again.
                l.returnedAt = new java.util.Date();
                for (Store.Vehicle v : stub.store.vehicles) if (v.loan == l) v.loan = null;
            }
        }
    }

    private void tapReturn() {
        card(main).findViewById(R.id.btn_return_vehicle).performClick();
        app.settle(3000);
    }

    private void tapTakePhoto() {
        app.current.findViewById(R.id.take_photo_button).performClick();
        app.settle(2000);
    }

    @Test
    public void returnFromTheMapEndsTheLoanAndDropsTheCard() {
        // A fix with 10 m accuracy is in place before the tap, so the return is sent with these
        // coordinates.
        fix(50.0801, 14.4301, 10);
        app.settle(500);
        tapReturn();
        Store.Loan l = loan(stub, user, 106);
        assertNotNull(l.returnedAt);
        // The loan's end point must match the fix to within 1e-6 degrees.
        assertEquals(50.0801, l.endLat, 1e-6);
        assertEquals(14.4301, l.endLng, 1e-6);
        assertEquals(View.GONE, card(main).getVisibility());
    }

    @Test
    public void returnWithAPhotoShowsTheResultPageWhichCloses() {
        // Denying the camera first makes the camera screen request the permission, which the test
        // then answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tapReturn(); // no fix yet: the stand-in asks for a photo (422)
        assertTrue(app.current instanceof ReturnActivity);
        assertTrue(app.fragment() instanceof ReturnCameraFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric only records permission requests, so the result is delivered manually with
        // the last requested code. The arrays are left empty, and the camera permission was
        // granted just before.
        app.current.onRequestPermissionsResult(shadowOf(app.current).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        tapTakePhoto();
        tapTakePhoto();
        // The fix arrives after the photo; the return then completes with the photo and this
        // position.
        fix(50.0802, 14.4302, 12);
        app.settle(3000);
        Store.Loan l = loan(stub, user, 106);
        assertNotNull(l.returnedAt);
        assertNotNull(l.photo);
        assertEquals(50.0802, l.endLat, 1e-6);
        assertTrue(app.fragment() instanceof ReturnSuccessWebFragment);
        WebView web = app.current.findViewById(R.id.profile_web);
        // The result page is the stub's per-loan result URL built from the loan's id.
        assertEquals(stub.baseUrl() + "webviews/loans/" + l.id + "/result", shadowOf(web).getLastLoadedUrl());
        // Simulating navigation to the close URL through the page's WebViewClient must finish the
        // activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.bikeshare.example/app/close");
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void manualReturnSendsTheMapCentreAndTheNote() throws Exception {
        // Without a fix, return leads to the camera screen, which offers the manual-return button.
        tapReturn();
        app.current.findViewById(R.id.manual_return_button).performClick();
        app.settle(2000);
        assertTrue(app.fragment() instanceof ReturnMapFragment);
        // A one-element array lets the getMapAsync callback hand back the map object.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) app.current.findViewById(R.id.view_map)).getMapAsync(m -> map[0] = m);
        app.settle(200);
        // The map camera is centred on the point that the loan's end coordinates are later
        // compared with.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.0811, 14.4222), 17.5f));
        ((EditText) app.current.findViewById(R.id.txt_note)).setText("By the tram stop");
        app.current.findViewById(R.id.btn_return_bike).performClick();
        app.settle(300);
        app.current.findViewById(R.id.btn_return_bike).performClick();
        app.settle(3000);
        Store.Loan l = loan(stub, user, 106);
        assertNotNull(l.returnedAt);
        assertEquals(50.0811, l.endLat, 1e-6);
        assertEquals(14.4222, l.endLng, 1e-6);
        // The note typed on the map screen is stored on the loan as written.
        assertEquals("By the tram stop", l.note);
        assertTrue(app.fragment() instanceof ReturnSuccessWebFragment);
    }

    @Test
    public void ratingDialogOffersTheStorePage() {
        RatingDialog.newInstance().show(((FragmentActivity) main).getSupportFragmentManager(), RatingDialog.TAG);
        app.settle(300);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(RatingDialog.TAG);
        dialog.getDialog().findViewById(R.id.btn_now).performClick();
        // The rating dialog's "now" button must start an intent for the app's own market details
        // page.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=cz.ralrara.app", store.getDataString());
    }

    @Test
    public void conflictAsksAndRetriesWithTheAnswer() {
        fix(50.02, 14.30, 10); // in Prague, outside the bike zone: the stand-in asks (409)
        app.settle(500);
        tapReturn();
        // After the 409 the loan is still open, and the app shows a question dialog.
        assertNull(loan(stub, user, 106).returnedAt);
        CommonQuestionDialog dialog = (CommonQuestionDialog) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(CommonQuestionDialog.TAG);
        // The answer button is found by its view tag "1" inside the dialog's button container.
        // Choosing it retries the return, which then succeeds with a fee of 100.
        dialog.getDialog().findViewById(R.id.buttonsContainer).findViewWithTag("1").performClick();
        app.settle(3000);
        Store.Loan l = loan(stub, user, 106);
        assertNotNull(l.returnedAt);
        assertEquals(100, l.fee, 0);
        assertEquals(View.GONE, card(main).getVisibility());
    }

    @Test
    public void photoWithoutAFixReturnsOnceAtTheTimeoutAndIsAskedForTheMap() {
        tapReturn();
        tapTakePhoto();
        // the stand-in's constants: a 20 s timeout; the camera return without a fix is sent to the map (422)
        app.settle(21000);
        fix(50.0802, 14.4302, 12); // a fix after the timeout sends no second return
        app.settle(3000);
        Store.Loan l = loan(stub, user, 106);
        // The loan stays open but keeps the photo, and the app moves to the map screen for a
        // manual return.
        assertNull(l.returnedAt);
        assertNotNull(l.photo);
        assertTrue(app.fragment() instanceof ReturnMapFragment);
    }
}
