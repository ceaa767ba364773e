/*
 * Robolectric tests that call the app's MessagingService and RefreshTokenService directly, with no
 * FCM delivery involved. The tests check four things. A data message shows a notification only
 * when it has a "message" entry, and tapping it opens a new MainActivity. A new token reaches the
 * backend only once a user is logged in. The main screen starts the refresh service, which uploads
 * the current FCM token and then stops itself. Token and location uploads against an unreachable
 * server leave no unhandled RxJava error. Most tests first log a user in through start and wait
 * for the main screen.
 */
package cz.ralrara.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.broadcasts.LocationUpdatesBroadcastReceiver;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.app.services.MessagingService;
import cz.ralrara.app.services.RefreshTokenService;
import cz.ralrara.stub.Store;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Push messages handed to the app's messaging service as FCM would, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Logs the named user in and launches the app. It then polls up to 30 times, settling 500 each
     * time, until app.current is MainActivity, and settles once more so the main screen's startup
     * work runs. A timeout does not fail here; the test's own assertions fail later instead.
     */
    private Store.User start(String name) {
        Store.User u = MapScreen.user(name);
        AppRunner.login(u.email, u.password);
        app.launch();
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        app.settle(500);
        return u;
    }

    /**
     * Builds a message carrying exactly one data entry. The builder's required recipient argument
     * is the only reason for the address string.
     */
    private static RemoteMessage data(String key, String value) {
        return new RemoteMessage.Builder("104857600001@fcm.googleapis.com").addData(key, value).build();
    }

    @Test
    public void pushMessage_showsANotificationWhoseTapOpensTheMainScreen_onlyWithAMessageEntry() throws Exception {
        // Logging in first gives the notification tap a running app whose current activity the
        // test can compare against.
        start("push");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // A payload without a "message" key must not produce a notification, so the count stays 0.
        service.onMessageReceived(data("title", "No message entry"));
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived(data("message", "Your ride has ended."));
        // Looks the notification up under id 1, so the service must post it with that id. Any
        // other id makes this null and the next line throws.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Your ride has ended.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        android.app.Activity before = app.current;
        shown.contentIntent.send();
        app.settle(1000);
        assertTrue(app.current instanceof MainActivity);
        assertTrue(app.current != before);
    }

    @Test
    public void newToken_sentOnlyWhileLoggedIn() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("token-before-login");
        Store.User u = start("token");
        // Including the user id makes the token unique to this login, so a value left over from
        // another test cannot satisfy the assertion.
        service.onNewToken("token-" + u.id);
        app.settle(1000);
        assertEquals("token-" + u.id, u.pushToken);
        // Holds the same lock the backend's request handler takes while routing, so no request can
        // change the users list during the loop.
        synchronized (AppRunner.backend().store) {
            for (Store.User any : AppRunner.backend().store.users) assertTrue(!"token-before-login".equals(any.pushToken));
        }
    }

    @Test
    public void refreshTokenService_startedByTheMainScreen_sendsTheCurrentToken_thenStops() throws Exception {
        Store.User u = start("refresh");
        Intent started = null;
        // Robolectric only records startService calls. The loop finds the recorded intent for
        // RefreshTokenService, and the last match wins.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (i.getComponent().getClassName().equals(RefreshTokenService.class.getName())) started = i;
        }
        assertNotNull(started);
        // Runs the service by hand with the recorded intent: create, then onStartCommand with
        // flags 0 and start id 1.
        ServiceController<RefreshTokenService> service = Robolectric.buildService(RefreshTokenService.class, started).create().startCommand(0, 1);
        app.settle(1500);
        // Task.getResult expects the token task to be complete already; on an unfinished task it
        // throws IllegalStateException.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), u.pushToken);
        // Guards against both values being null, which would let the assertEquals above pass.
        assertNotNull(u.pushToken);
        // Passes only if the service called stopSelf after its upload.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void newTokenAndLocationUpload_offline_failQuietly() throws Exception {
        // backend() runs before api is read, so any setup it does comes before the value that
        // finally restores.
        AppRunner.backend();
        String api = System.getProperty("ralrara.api.url");
        // Binds a free ephemeral port and closes the socket when the try block ends. The API URL
        // then points at a local port with no listener, so requests fail at connection time.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ralrara.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // A copy-on-write list is used because the Rx error handler may run on a background thread
        // while the test thread reads the list.
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        ServiceController<MessagingService> service = Robolectric.buildService(MessagingService.class).create();
        try {
            // Collects errors that reach RxJavaPlugins.onError, meaning errors no subscriber
            // handled. Quiet failure means this list stays empty.
            RxJavaPlugins.setErrorHandler(unhandled::add);
            // Sets both managers' tokens to mimic a logged-in session, so the token and location
            // upload paths actually send requests instead of being skipped as in the logged-out
            // case.
            BaseApplication.getInstance().getPreferencesManager().setToken("offline");
            BaseApplication.getInstance().getDataManager().setToken("offline");
            service.get().onNewToken("token-offline");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(50.08);
            fix.setLongitude(14.43);
            // Delivers one GPS fix as a location update broadcast, the way the fused location
            // provider would deliver it.
            new LocationUpdatesBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix))));
            app.settle(1000);
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            service.destroy();
            // Passing null restores RxJava's default handling, so later tests do not collect into
            // this list.
            RxJavaPlugins.setErrorHandler(null);
            System.setProperty("ralrara.api.url", api);
        }
    }
}
