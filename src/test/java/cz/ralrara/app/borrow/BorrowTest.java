package cz.ralrara.app.borrow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.varvet.barcodereadersample.camera.CameraSource;
import com.varvet.barcodereadersample.camera.CameraSourcePreview;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.fragment.a_redesign.BorrowFragment;
import cz.ralrara.app.fragment.a_redesign.BorrowQrFragment;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.app.returns.ReturnTest;
import cz.ralrara.app.services.LocationTrackingService;
import cz.ralrara.stub.Store;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BorrowTest {
    /**
     * UUIDs of the service, characteristic and descriptor that answerLock builds for the simulated
     * lock.
     */
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
            NOTIFY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final MapScreen s = new MapScreen();
    /**
     * The rule is MapScreen's own runner, so the screens started through s are closed after each
     * test.
     */
    @Rule
    public final AppRunner app = s.app;
    private final Store store = AppRunner.backend().store;

    @After
    public void tearDown() {
        // Both statics are read by the camera and barcode code, so resetting them keeps a QR scene
        // or a disabled detector from reaching the next test.
        CameraSource.scene = null;
        BarcodeDetector.operational = true;
    }

    /** Logged in at the given vehicle's place, location and camera granted. */
    private Store.User startBy(String name, int vehicleId) {
        // The device is placed at the vehicle's coordinates, and camera and Bluetooth are granted
        // before s.start, so the permissions are in place when the screens check them.
        Store.User u = MapScreen.user(name);
        Store.Vehicle v = MapScreen.vehicle(vehicleId);
        MapScreen.location(v.lat, v.lng, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        s.start(u);
        return u;
    }

    private Store.Vehicle rented(Store.User u) {
        // Reads under the Store's lock, the same lock the two-loan test holds while it adds loans.
        synchronized (store) {
            List<Store.Loan> loans = store.activeLoans(u);
            // The vehicle of the user's last active loan, or null when the user has none.
            return loans.isEmpty() ? null : MapScreen.vehicle(loans.get(loans.size() - 1).vehicleId);
        }
    }

    private Activity openTypedCode() {
        // Borrow opens the QR fragment first, and its rent-with-code button leads on to the
        // typed-code fragment; each step is asserted before going on.
        s.view(R.id.btn_borrow).performClick();
        s.app.settle(1500);
        assertTrue(s.app.fragment() instanceof BorrowQrFragment);
        s.app.current.findViewById(R.id.btn_rent_with_code).performClick();
        s.app.settle(1500);
        assertTrue(s.app.fragment() instanceof BorrowFragment);
        return s.app.current;
    }

    /**
     * Sets the hidden code field directly, which runs its text watchers as typing would; a
     * full-length code then borrows without any button press.
     */
    private static void type(Activity host, String code) {
        ((EditText) host.findViewById(R.id.txt_code_hidden)).setText(code);
    }

    private void tapDialog(String text) {
        // Settling first gives the dialog time to appear, and the longer settle after the tap
        // covers the request that follows it.
        s.app.settle(1000);
        Dialog d = MapScreen.dialogShowing(text);
        assertNotNull("dialog with " + text, d);
        assertTrue(MapScreen.tap(d.getWindow().getDecorView(), text));
        s.app.settle(3000);
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] px = new int[m.getWidth() * m.getHeight()];
        // Row-major fill: module (x, y) goes to index y * width + x, so with width 300 the point x
        // 2, y 1 lands at 302. Set modules become opaque black and the others opaque white.
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) px[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return Bitmap.createBitmap(px, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Plays the lock named name: it is found by the scan, connects and takes what the app writes. */
    private static byte[] answerLock(String name) {
        BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A device at a fixed address, named as the lock the app scans for.
        BluetoothDevice device = adapter.getRemoteDevice("0A:11:22:33:44:55");
        shadowOf(device).setName(name);
        // The loop runs over a copy of the callback list, so callbacks that stop or restart the
        // scan while handling the result cannot disturb it.
        for (ScanCallback cb : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT connection opened on the device is the one the app made in answer to this
        // scan result.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattDescriptor notify = new BluetoothGattDescriptor(NOTIFY, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        // Notifications start disabled, and the characteristic holds a single zero byte until the
        // app writes to it.
        notify.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        c.addDescriptor(notify);
        c.setValue(new byte[]{0});
        service.addCharacteristic(c);
        shadowOf(gatt).addDiscoverableService(service);
        // By the time reporting the connection returns, the app must already have closed the
        // connection; the returned bytes are its latest write.
        shadowOf(gatt).notifyConnection(device.getAddress());
        assertTrue(shadowOf(gatt).isClosed());
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    @Test
    public void reserve_sheetShowsTheCountdown_conflictAsksAndRetriesWithTheAnswer() {
        Store.User u = startBy("reserve", 204);
        s.map.clickMarker(s.marker(MapScreen.vehicle(204)));
        s.app.settle(1500);
        s.view(R.id.btn_reserve_bike).performClick();
        boolean shown = false; // the server's message, as a snackbar on the map screen while it lasts
        // Polls for up to thirty 100 ms steps while the snackbar lasts; its text needs the
        // reservation's end time formatted as HH:mm.
        for (int i = 0; i < 30 && !shown; i++) {
            s.app.settle(100);
            Store.Reservation r = store.reservation(u);
            shown = r != null && MapScreen.shows(s.main, "Scooter 204 is reserved for you until " + new SimpleDateFormat("HH:mm").format(r.until) + ".");
        }
        assertTrue(shown);
        s.app.settle(1500);

        assertEquals(204, store.reservation(u).vehicleId);
        // 14 * 60000 is 14 minutes in milliseconds, and the button text is expected to show 14 or
        // 15 whole minutes left.
        assertTrue(store.reservation(u).until.getTime() - System.currentTimeMillis() > 14 * 60000);
        assertEquals(View.VISIBLE, s.view(R.id.btn_reserved_bike).getVisibility());
        assertEquals(View.GONE, s.view(R.id.btn_reserve_bike).getVisibility());
        assertTrue(s.text(R.id.btn_reserved_bike), s.text(R.id.btn_reserved_bike).matches("Reserved, 1[45]:\\d\\d left"));
        // Reporting failed directions through the data manager must bring up the directions error
        // on the map screen.
        BaseApplication.getInstance().getDataManager().customLoadDirectionsFinished(false);
        s.app.settle(300);
        assertTrue(MapScreen.shows(s.main, s.main.getString(R.string.error_directions)));

        s.map.clickMarker(s.marker(MapScreen.vehicle(205)));
        s.app.settle(1500);
        s.view(R.id.btn_reserve_bike).performClick();
        // With 204 already reserved, reserving 205 asks first, and confirming moves the
        // reservation to 205.
        tapDialog("Reserve Scooter 205");
        assertEquals(205, store.reservation(u).vehicleId);
        assertEquals(View.VISIBLE, s.view(R.id.btn_reserved_bike).getVisibility());
    }

    @Test
    public void cancelReservation_confirmed_freesTheVehicle() {
        Store.User u = MapScreen.user("cancel");
        // The user starts with a reservation on 203 that ends 600000 ms, ten minutes, from now.
        u.reservation = new Store.Reservation();
        u.reservation.vehicleId = 203;
        u.reservation.until = new Date(System.currentTimeMillis() + 600000);
        MapScreen.location(50.088, 14.431, true);
        s.start(u);
        s.map.clickMarker(s.marker(MapScreen.vehicle(203)));
        s.app.settle(1500);
        assertEquals(View.VISIBLE, s.view(R.id.btn_reserved_bike).getVisibility());

        s.view(R.id.btn_reserved_bike).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the latest alert dialog cancels the reservation, after which the Store holds
        // none and the reserve buttons swap back.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        s.app.settle(3000);
        assertNull(store.reservation(u));
        assertEquals(View.VISIBLE, s.view(R.id.btn_reserve_bike).getVisibility());
        assertEquals(View.GONE, s.view(R.id.btn_reserved_bike).getVisibility());
    }

    @Test
    public void borrowByQr_loanStarts_cardShowsTheLockCode_notificationShows() throws Exception {
        Store.User u = startBy("qr", 101);
        s.view(R.id.btn_borrow).performClick();
        s.app.settle(1500);
        Activity host = s.app.current;
        assertTrue(s.app.fragment() instanceof BorrowQrFragment);
        host.findViewById(R.id.btn_torch).performClick();
        // Reflection reads the preview's private cameraSource to check that the torch button set
        // the flash mode.
        Field source = CameraSourcePreview.class.getDeclaredField("cameraSource");
        source.setAccessible(true);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, ((CameraSource) source.get(host.findViewById(R.id.preview))).getFlashMode());

        CameraSource.scene = qr("https://app.rentals.example/app/rent?vehicle=100101");
        s.app.settle(4000);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(101, rented(u).id);

        // The first card then shows the vehicle name with its code, the lock code and a price, and
        // the notification is looked up under the vehicle id 101.
        View card = s.view(R.id.first_borrowed_vehicle);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(MapScreen.shows(card, "Bike 101 (100101)"));
        assertTrue(MapScreen.shows(card, "4821"));
        assertTrue(s.text(R.id.txt_borrowed_vehicle_price).startsWith("Price: "));
        assertEquals(View.GONE, s.view(R.id.second_borrowed_vehicle).getVisibility());
        assertEquals("Borrow another vehicle", s.text(R.id.btn_borrow));
        assertNotNull(shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101));
    }

    @Test
    public void borrowByQr_withoutCameraOrWorkingDetector_goesToTypedCode() {
        startBy("nocamera", 104);
        // Camera is denied after start, so the QR screen asks for it, and answering DENIED sends
        // it on to the typed-code fragment.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        s.view(R.id.btn_borrow).performClick();
        s.app.settle(1500);
        Activity qr = s.app.current;
        ShadowActivity.PermissionsRequest asked = shadowOf(qr).getLastRequestedPermission();
        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        s.app.settle(1500);
        assertTrue(s.app.fragment() instanceof BorrowFragment);

        // Finishing the typed-code screen and making the map screen current lets settle bring the
        // map screen back to the front.
        s.app.current.finish();
        s.app.current = s.main;
        s.app.settle(500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With camera granted but the barcode detector not operational, borrowing again still ends
        // on typed code.
        BarcodeDetector.operational = false;
        s.view(R.id.btn_borrow).performClick();
        s.app.settle(2000);
        assertTrue(s.app.fragment() instanceof BorrowFragment);
    }

    @Test
    public void borrowByTypedCode_fullCodeBorrows() {
        Store.User u = startBy("typed", 102);
        Activity host = openTypedCode();
        // Six digits fill the code and borrow without pressing the borrow button; the card then
        // shows lock code 1739.
        type(host, "100102");
        s.app.settle(3000);
        assertTrue(host.isFinishing());
        assertEquals(102, rented(u).id);
        assertTrue(MapScreen.shows(s.view(R.id.first_borrowed_vehicle), "1739"));
    }

    @Test
    public void vehicleWithoutAnyLock_borrowByTypedCodeAndByQrFinishes() throws Exception {
        Store.Vehicle v = MapScreen.vehicle(103);
        String lockCode = v.lockCode;
        Integer rack = v.rackId;
        // The vehicle's lock code is cleared for this test only: because the Store is shared, the
        // finally block restores it and the rack and ends the user's loans.
        v.lockCode = null;
        Store.User u = startBy("nolock", 103);
        try {
            Activity host = openTypedCode();
            type(host, "100103");
            s.app.settle(3000);
            assertTrue(host.isFinishing());
            assertEquals(103, rented(u).id);

            // The first loan is ended so that the same vehicle can be borrowed again by QR.
            ReturnTest.endLoans(AppRunner.backend(), u);
            s.app.current = s.main;
            s.app.settle(500);
            s.view(R.id.btn_borrow).performClick();
            s.app.settle(1500);
            host = s.app.current;
            CameraSource.scene = qr("https://app.rentals.example/app/rent?vehicle=100103");
            s.app.settle(4000);
            assertTrue(host.isFinishing());
            assertEquals(103, rented(u).id);
        } finally {
            v.lockCode = lockCode;
            ReturnTest.endLoans(AppRunner.backend(), u);
            v.rackId = rack; // a borrow takes it out of its rack
        }
    }

    @Test
    public void borrowByTypedCode_shortOrWrongCodeSaysSo_conflictAsksAndRetries() {
        Store.User u = MapScreen.user("wrong");
        MapScreen.location(50.11, 14.47, true);
        s.start(u);
        Activity host = openTypedCode();

        // Three digits do not fill the code, so it is the button press that reports it as
        // incorrect.
        type(host, "123");
        host.findViewById(R.id.btn_borrow).performClick();
        s.app.settle(500);
        assertTrue(MapScreen.shows(host, host.getString(R.string.error_incorrect_bike_code)));

        // An unknown code gets a dialog that names it, and the field is emptied for a new try.
        type(host, "999999");
        s.app.settle(2000);
        assertNotNull(MapScreen.dialogShowing("No vehicle has the code 999999."));
        assertEquals("", ((EditText) host.findViewById(R.id.txt_code_hidden)).getText().toString());
        MapScreen.dialogShowing("No vehicle has the code 999999.").dismiss();
        assertNull(rented(u));

        // This code meets a conflict: tapping the dialog's answer retries the borrow, which starts
        // a loan of 201 and asks for Bluetooth to be enabled.
        type(host, "200201");
        tapDialog("Yes, borrow it");
        assertEquals(201, rented(u).id);
        ShadowActivity.IntentForResult enable = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
    }

    @Test
    public void borrowOwnVehicle_startsAtOnce_cardShowsTheOwnVehicle() {
        Store.User u = MapScreen.user("own");
        // With ownVehicleEnabled the borrow button shows the vehicle picker at once, and picking
        // the own vehicle starts a loan marked own.
        u.ownVehicleEnabled = true;
        MapScreen.location(50.08, 14.43, true);
        s.start(u);
        s.view(R.id.btn_borrow).performClick();
        assertEquals(View.VISIBLE, s.view(R.id.redbull_vehicle_picker).getVisibility());
        s.view(R.id.redbull_own_vehicle_btn).performClick();
        s.app.settle(3000);

        assertTrue(s.app.current.isFinishing());
        assertTrue(rented(u).own);
        View card = s.view(R.id.first_borrowed_vehicle);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(MapScreen.shows(card, "Own vehicle"));
        assertTrue(s.text(R.id.txt_borrowed_vehicle_time).startsWith("Paid time left: "));
    }

    @Test
    public void twoRentedVehicles_bothCardsShow_noBorrowButton_tapGivesTheLimitSnackbar() {
        Store.User u = MapScreen.user("limit");
        synchronized (store) {
            // Loan ids are 90000 + 2 × user id and the next one, so they differ between users; for
            // user id 5 they are 90010 and 90011.
            int id = 90000 + u.id * 2;
            for (int vehicle : new int[]{202, 107}) {
                Store.Loan l = new Store.Loan();
                l.id = id++;
                l.userId = u.id;
                l.vehicleId = vehicle;
                l.tariffId = "standard";
                // Each loan began ten minutes ago, and its vehicle is taken out of its rack.
                l.borrowedAt = new Date(System.currentTimeMillis() - 600000);
                store.loans.add(l);
                MapScreen.vehicle(vehicle).loan = l;
                MapScreen.vehicle(vehicle).rackId = null;
            }
        }
        MapScreen.location(50.08, 14.43, true);
        s.start(u);

        assertEquals(View.VISIBLE, s.view(R.id.first_borrowed_vehicle).getVisibility());
        assertEquals(View.VISIBLE, s.view(R.id.second_borrowed_vehicle).getVisibility());
        assertEquals(View.GONE, s.view(R.id.btn_borrow).getVisibility());
        // Card order is not assumed: whichever card shows vehicle 107 is checked for the open-lock
        // button and a hidden lock code.
        View elock = MapScreen.shows(s.view(R.id.first_borrowed_vehicle), "Bike 107 (100107)") ? s.view(R.id.first_borrowed_vehicle) : s.view(R.id.second_borrowed_vehicle);
        assertEquals(View.VISIBLE, elock.findViewById(R.id.btn_open_lock).getVisibility());
        assertEquals(View.GONE, elock.findViewById(R.id.wrapper_lock_code).getVisibility());

        // At the limit a marker tap gives the limit snackbar, and the bottom sheet stays hidden.
        s.map.clickMarker(s.marker(MapScreen.vehicle(104)));
        s.app.settle(500);
        assertTrue(MapScreen.shows(s.main, s.main.getString(R.string.vehicle_limit_snackbar)));
        assertEquals(View.GONE, s.view(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void eLock_borrowOpensItOverBluetooth_thenTheCardsButtonOpensItAgain() {
        Store.User u = MapScreen.user("elock");
        // Tracking on the user is checked later through the started LocationTrackingService, and
        // the adapter is enabled before start.
        u.userGpsTracking = true;
        BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Store.Vehicle v = MapScreen.vehicle(105);
        MapScreen.location(v.lat, v.lng, true);
        s.start(u);
        Activity host = openTypedCode();
        while (shadowOf(host).getNextStartedActivityForResult() != null) ;
        // The loop above drained the requests left from opening the screen, so the next request
        // read is the one this borrow starts.
        type(host, "100105");
        s.app.settle(3000);

        ShadowActivity.IntentForResult enable = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // The app asks to enable Bluetooth with request code 21, and answering RESULT_OK lets it
        // scan for the lock.
        assertEquals(21, enable.requestCode);
        shadowOf(host).receiveResult(enable.intent, Activity.RESULT_OK, null);
        s.app.settle(300);
        // The bytes the app writes to lock RL-0105 on borrow must equal this exact sequence.
        assertArrayEquals(("\2\0\b" + "5f3a9c21").getBytes(StandardCharsets.ISO_8859_1), answerLock("RL-0105"));
        s.app.settle(1500);
        assertTrue(host.isFinishing());
        assertEquals(105, rented(u).id);
        Intent tracking;
        // Started services are read one by one until LocationTrackingService turns up or none are
        // left.
        do tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (tracking != null && !LocationTrackingService.class.getName().equals(tracking.getComponent().getClassName()));
        assertNotNull(tracking);

        View card = s.view(R.id.first_borrowed_vehicle);
        assertEquals(View.GONE, card.findViewById(R.id.wrapper_lock_code).getVisibility());
        // The card's open-lock button asks for Bluetooth again and then writes a second, different
        // sequence to the same lock.
        card.findViewById(R.id.btn_open_lock).performClick();
        s.app.settle(300);
        enable = shadowOf(s.main).getNextStartedActivityForResult();
        assertEquals(21, enable.requestCode);
        shadowOf(s.main).receiveResult(enable.intent, Activity.RESULT_OK, null);
        s.app.settle(300);
        assertArrayEquals(("\2\2\t" + "5f3a9c21\n").getBytes(StandardCharsets.ISO_8859_1), answerLock("RL-0105"));

        card.findViewById(R.id.btn_open_lock).performClick();
        s.app.settle(300);
        enable = shadowOf(s.main).getNextStartedActivityForResult();
        shadowOf(s.main).receiveResult(enable.intent, Activity.RESULT_OK, null);
        // This time no lock answers, so after 11 seconds the latest dialog is closed and the map
        // shows the connection failure.
        s.app.settle(11000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MapScreen.shows(s.main, "Could not connect to the device."));
    }
}
