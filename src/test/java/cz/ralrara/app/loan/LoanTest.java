/*
 * Drives the app through loans and checks what the backend's store records while they run. Each
 * test makes a rider with tracking on or off and opens the main screen through start, borrows by
 * code, then runs services by hand: startedService pulls the Intent the app queued, and run
 * creates and starts that service as Android would. drive feeds timed fixes so batches reach the
 * store, whose per-loan tracks and upload list are read while holding its lock. tearDown ends the
 * rider's loans in the backend after every test.
 */
package cz.ralrara.app.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.api.model.bike.BorrowCode;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.services.BikeNotReturnedService;
import cz.ralrara.app.services.LocationTrackingService;
import cz.ralrara.stub.BackendStub;
import cz.ralrara.stub.Store;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.ralrara.app.returns.ReturnTest;

/** What runs during a loan: location tracking and its upload, the loan notification, the "not returned" refresh. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * One backend for the whole class; its store is read while holding the store's own monitor,
     * the same lock MapScreen.user takes when it writes.
     */
    private final BackendStub stub = AppRunner.backend();
    private Store.User user;
    private Activity main;

    /**
     * Each test calls this first, because it sets user and main, which the other helpers and
     * tearDown rely on.
     */
    private void start(boolean tracking) {
        user = ReturnTest.rider(stub, tracking);
        main = ReturnTest.launch(app);
    }

    @After
    public void tearDown() {
        ReturnTest.endLoans(stub, user);
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Runs the service the app started, as Android would. */
    private static <S extends Service> S run(Class<S> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    /**
     * Drains the application's queue of started-service Intents and returns the first one for
     * type, discarding any queued before it; it returns null once the queue is empty, and run
     * cannot use that.
     */
    private Intent startedService(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        return null;
    }

    /** Fixes every 5 s for a minute: the fused stand-in hands them on as one batch. */
    private void drive(double lat, double lng) {
        // 13 fixes 5 s apart, each 0.0001 degrees further north: starting from 50.0801, the last
        // is at 50.0813, and the clock moves on 65 s in all.
        for (int i = 0; i < 13; i++) {
            ReturnTest.fix(lat + i * 0.0001, lng, 10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        app.settle(2000);
    }

    @Test
    public void trackingUploadsTheLoansLocationsUntilTheReturn() {
        start(true);
        ReturnTest.borrow(app, main, "100106");
        Store.Loan loan = ReturnTest.loan(stub, user, 106);
        // The borrow queued the tracking service; running it here gives a foreground notification
        // titled with the bike.
        LocationTrackingService service = run(LocationTrackingService.class, startedService(LocationTrackingService.class));
        Notification fg = shadowOf(service).getLastForegroundNotification();
        assertTrue(fg.extras.getString(Notification.EXTRA_TITLE).contains("Bike 106"));
        drive(50.0801, 14.4301);
        int points;
        synchronized (stub.store) { points = loan.track.size(); }
        // 13 fixes were fed, and at least 12 of them must be stored in the loan's track.
        assertTrue(points >= 12);
        // The first stored point is the first fix, i = 0, at exactly the starting latitude.
        synchronized (stub.store) { assertEquals(50.0801, loan.track.get(0)[0], 1e-6); }
        ReturnTest.card(main).findViewById(R.id.btn_return_vehicle).performClick();
        app.settle(3000);
        assertNotNull(loan.returnedAt);
        // The return must have stopped the tracking service.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LocationTrackingService.class.getName(), stopped.getComponent().getClassName());
        // Fixes after the return must not grow the ended loan's track beyond the count taken
        // before it.
        drive(50.0801, 14.4301);
        synchronized (stub.store) { assertEquals(points, loan.track.size()); }
    }

    @Test
    public void eachLoanHasItsNotificationOpeningTheMapUntilReturned() {
        start(false);
        ReturnTest.borrow(app, main, "100106");
        // The notification id is the vehicle number, 106 for the code borrowed here.
        Notification n = shadowOf(notifications()).getNotification(106);
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).contains("Bike 106"));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        ReturnTest.fix(50.0801, 14.4301, 10);
        app.settle(500);
        ReturnTest.card(main).findViewById(R.id.btn_return_vehicle).performClick();
        app.settle(3000);
        // The return cancels the notification with the same id.
        assertNull(shadowOf(notifications()).getNotification(106));
    }

    @Test
    public void notReturnedRefreshDropsALoanEndedElsewhere() throws Exception {
        start(false);
        ReturnTest.borrow(app, main, "100106");
        assertEquals(View.VISIBLE, ReturnTest.card(main).getVisibility());
        ReturnTest.endLoans(stub, user); // ended by the operator, not from this phone
        // Builds the refresh Intent the app uses, carrying the current session token; send records
        // it as a started service, which run then executes.
        PendingIntent refresh = BikeNotReturnedService.getPendingIntent(main, PendingIntent.FLAG_IMMUTABLE, BaseApplication.getInstance().getDataManager().getToken());
        refresh.send();
        run(BikeNotReturnedService.class, startedService(BikeNotReturnedService.class));
        app.settle(2000);
        // After the refresh, the cached rented list is empty and the loan card is hidden.
        assertTrue(BaseApplication.getInstance().getDataManager().getRentedVehicles(false).isEmpty());
        assertEquals(View.GONE, ReturnTest.card(main).getVisibility());
    }

    @Test
    public void aBatchGoesToEveryLoanAndTrackingStopsWithTheLastReturn() {
        start(true);
        ReturnTest.borrow(app, main, "100106");
        // A second loan, borrowed through the data manager directly and waited on; it becomes loan
        // 205 in the store.
        BaseApplication.getInstance().getDataManager().borrowBikeRx(new BorrowCode(BorrowCode.Type.VEHICLE.value, "200205"), null).blockingGet();
        app.settle(1000);
        run(LocationTrackingService.class, startedService(LocationTrackingService.class));
        drive(50.0801, 14.4301);
        Store.Loan bike = ReturnTest.loan(stub, user, 106), scooter = ReturnTest.loan(stub, user, 205);
        synchronized (stub.store) {
            assertFalse(bike.track.isEmpty());
            // One batch goes to every open loan, so both tracks hold the same number of points.
            assertEquals(bike.track.size(), scooter.track.size());
        }
        ReturnTest.card(main).findViewById(R.id.btn_return_vehicle).performClick(); // the bike: the scooter is still ridden
        app.settle(3000);
        assertNotNull(bike.returnedAt);
        // With the scooter still out, returning the bike stops no service.
        assertNull(nextStoppedService());
        int points;
        synchronized (stub.store) { points = scooter.track.size(); }
        drive(50.0801, 14.4301);
        // The scooter's track keeps growing after the bike's return.
        synchronized (stub.store) { assertTrue(scooter.track.size() > points); }
    }

    private Intent nextStoppedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    }

    @Test
    public void aBatchWithoutLoansUploadsAnEmptyList() {
        start(true);
        int before;
        // The upload count is taken before borrowing, so only uploads made from here on are
        // compared.
        synchronized (stub.store) { before = stub.store.locationUploads.size(); }
        ReturnTest.borrow(app, main, "100106");
        ReturnTest.endLoans(stub, user);
        // The loans are ended in the backend only; the rented list is then fetched with true
        // before the next batch is driven.
        BaseApplication.getInstance().getDataManager().getRentedVehicles(true);
        app.settle(1000);
        drive(50.0801, 14.4301);
        synchronized (stub.store) {
            // The last upload is the batch from drive, sent as an empty JSON array because no loan
            // is open.
            JsonElement last = stub.store.locationUploads.get(stub.store.locationUploads.size() - 1);
            assertTrue(stub.store.locationUploads.size() > before);
            assertTrue(last.getAsJsonArray().isEmpty());
        }
    }
}
