/*
 * Checks the main map screen end to end: zone polygons, rack and vehicle markers, the type filter,
 * the vehicle sheet and its detail, the rack list, centring on the device and the chat hint in the
 * toolbar. Every test starts through the shared MapScreen, whose AppRunner is also this class's
 * rule, mostly at a granted fix near the start area. Each test then acts on the GoogleMap or its
 * views and lets the app settle before asserting. Tests that change the backend's store restore it
 * in finally blocks, and the chat library's static unread count is reset after each test.
 */
package cz.ralrara.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.helpcrunch.library.core.HelpCrunch;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.fragment.a_redesign.BikeDetailWebFragment;
import cz.ralrara.app.fragment.a_redesign.RackDetailFragment;
import cz.ralrara.stub.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
    /**
     * Zone fill colours expected for bike and scooter zones, compared exactly with
     * Polygon.getFillColor.
     */
    private static final int BIKE = 0x192E7D32, SCOOTER = 0x191565C0;
    private final MapScreen s = new MapScreen();
    /**
     * The rule is the same runner that MapScreen drives, so its set-up and tear-down wrap that
     * screen.
     */
    @Rule
    public final AppRunner app = s.app;

    @After
    public void tearDown() {
        // The count is static, so the 2 set in the chat test would otherwise leak into later
        // tests.
        HelpCrunch.unreadMessagesCount = 0;
    }

    /**
     * Fill colours of the drawn polygons, skipping those with fill 0; of the three polygons at the
     * start area, only two are counted.
     */
    private List<Integer> zoneFills() {
        List<Integer> fills = new ArrayList<>();
        for (Polygon p : s.map.getPolygons()) if (p.getFillColor() != 0) fills.add(p.getFillColor());
        return fills;
    }

    /**
     * Grants location at the given fix before logging in a fresh user.
     */
    private MapScreen startAt(String name, double lat, double lng) {
        MapScreen.location(lat, lng, true);
        return s.start(MapScreen.user(name));
    }

    @Test
    public void openMap_showsDefaultPlace_asksForLocation_showsPositionOnceGranted() {
        MapScreen.location(50.08, 14.43, false);
        s.start(MapScreen.user("open"));

        // Without the permission, the camera opens on the default place stored in preferences at
        // zoom 15, and my-location stays off.
        MyLocation stored = BaseApplication.getInstance().getPreferencesManager().getDefaultLocation();
        assertEquals(stored.lat, s.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(stored.lng, s.map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(15f, s.map.getCameraPosition().zoom, 0);
        assertFalse(s.map.isMyLocationEnabled());
        ShadowActivity.PermissionsRequest asked = shadowOf(s.main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        MapScreen.grantLocation();
        // The grant is delivered by hand, one result per requested permission, as the system would
        // after the dialog.
        s.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        s.app.settle(300);
        assertTrue(s.map.isMyLocationEnabled());
    }

    @Test
    public void zones_drawnAsPolygonsByType_replacedOnCameraMove_goneOutsideRegions() {
        startAt("zones", 50.08, 14.43);
        assertEquals(2, zoneFills().size());
        assertEquals(new HashSet<>(java.util.Arrays.asList(BIKE, SCOOTER)), new HashSet<>(zoneFills()));
        // Two filled zones plus one polygon with no fill.
        assertEquals(3, s.map.getPolygons().size());

        s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.09, 14.44), 14));
        s.app.settle(3000);
        // There are still three polygons after a nearby move, so the zones are replaced rather
        // than added again.
        assertEquals(3, s.map.getPolygons().size());

        s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5, -0.12), 14));
        s.app.settle(3000);
        // Far outside the regions nothing is drawn: no polygons and no markers.
        assertTrue(s.map.getPolygons().isEmpty());
        assertTrue(s.map.getMarkers().isEmpty());

        Store store = AppRunner.backend().store;
        Store.Region praha;
        synchronized (store) {
            // The first region is missing only while one camera move back loads; finally restores
            // it at index 0 even if that move throws, so the shared store stays whole.
            praha = store.regions.remove(0);
        }
        try {
            s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.08, 14.43), 14));
            s.app.settle(3000);
        } finally {
            synchronized (store) {
                store.regions.add(0, praha);
            }
        }
        s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.5, -0.12), 14));
        s.app.settle(3000);
        s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.08, 14.43), 14));
        s.app.settle(3000);
        // Leaving and returning once more must bring both filled zones back.
        assertEquals(2, zoneFills().size());
    }

    @Test
    public void markers_showRacksAndVehiclesWithPins_andFollowTheServersChanges() {
        startAt("markers", 50.08, 14.43);
        Store.Vehicle v = MapScreen.vehicle(106);
        double lat = v.lat;
        // A marker at a fixed rack position, apart from any vehicle lookup.
        assertNotNull(s.marker(50.0757, 14.4189));
        assertNotNull(s.marker(MapScreen.vehicle(104)));
        Marker pin = s.marker(v);
        assertNotNull(pin);
        // The pin carries a real bitmap, wider than one pixel.
        assertTrue(pin.getIcon().getBitmap().getWidth() > 1);
        // Waits at most 30 × 100 ms, so 3 s, for the loading bar to stop showing.
        for (int i = 0; i < 30 && s.view(R.id.progress_bar).getVisibility() == View.VISIBLE; i++) s.app.settle(100);
        assertEquals(View.INVISIBLE, s.view(R.id.progress_bar).getVisibility());

        Store store = AppRunner.backend().store;
        try {
            synchronized (store) {
                v.lat = 50.0705;
            }
            // After 18 s of app time, the move in the store shows on the map: no marker at the old
            // latitude, one at the new, and vehicle 104 untouched.
            s.app.settle(18000);
            assertNull(s.marker(lat, v.lng));
            assertNotNull(s.marker(v));
            assertNotNull(s.marker(MapScreen.vehicle(104)));

            synchronized (store) {
                // Marking the vehicle as own removes its marker while the others stay.
                v.own = true;
            }
            s.app.settle(18000);
            assertNull(s.marker(v));
            assertNotNull(s.marker(MapScreen.vehicle(104)));
        } finally {
            // Restores the shared store for later tests.
            synchronized (store) {
                v.lat = lat;
                v.own = false;
            }
        }
    }

    @Test
    public void typeFilter_narrowsMarkersAndZones_andAnyClearsIt() {
        startAt("filter", 50.08, 14.43);
        s.view(R.id.btn_vehicle_type_filter).performClick();
        assertEquals(View.VISIBLE, s.view(R.id.vehicle_type_filter).getVisibility());
        List<String> types = new ArrayList<>(BaseApplication.getInstance().getDataManager().vehicleTypesRx.getValue().keySet());
        ViewGroup options = s.view(R.id.vehicle_type_filter_buttons_wrapper);
        // Child 0 of the options is the any choice, so each type sits one place further along: the
        // scooter button is at its index among the vehicleTypesRx keys plus 1.
        options.getChildAt(types.indexOf("scooter") + 1).performClick();
        s.app.settle(1500);

        // Only the scooter zone is drawn, and every marker left sits on a scooter's position.
        assertEquals(java.util.Collections.singletonList(SCOOTER), zoneFills());
        Set<LatLng> scooters = new HashSet<>();
        for (Store.Vehicle v : AppRunner.backend().store.vehicles) if ("scooter".equals(v.type)) scooters.add(new LatLng(v.lat, v.lng));
        assertFalse(s.map.getMarkers().isEmpty());
        for (Marker m : s.map.getMarkers()) assertTrue(scooters.contains(m.getPosition()));
        s.view(R.id.btn_vehicle_type_filter_save).performClick();
        assertEquals(View.VISIBLE, s.view(R.id.btn_vehicle_type_filter).getVisibility());
        // After saving, the filter button names the chosen type.
        assertEquals("E-scooter", s.text(R.id.btn_vehicle_type_filter));

        s.view(R.id.btn_vehicle_type_filter).performClick();
        // Choosing child 0 clears the filter: both zones, the rack marker and the any label come
        // back.
        options.getChildAt(0).performClick();
        s.app.settle(1500);
        assertEquals(2, zoneFills().size());
        assertNotNull(s.marker(50.0757, 14.4189));
        assertEquals(s.main.getString(R.string.vehicle_type_any), s.text(R.id.btn_vehicle_type_filter));
    }

    @Test
    public void vehicleTap_sheetShowsNameAndLabel_thenTheDetail() {
        startAt("sheet", 50.08, 14.43);
        Marker m = s.marker(MapScreen.vehicle(104));
        s.map.clickMarker(m);
        // The sheet shows the name and short description at once; the longer detail appears only
        // after 2 s of app time.
        assertEquals(View.VISIBLE, s.view(R.id.bottom_sheet).getVisibility());
        assertEquals("Bike 104", s.text(R.id.txt_bike_name));
        assertEquals("Classic", s.text(R.id.txt_bike_description));
        s.app.settle(2000);
        assertEquals("Three gears", s.text(R.id.txt_bike_description_detail));

        // A tap on an empty part of the map closes the sheet.
        s.map.clickMap(new LatLng(50.0, 14.0));
        s.app.settle(500);
        assertEquals(View.GONE, s.view(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void vehicleTap_servicemanGetsTheVehiclesWebDetail() {
        Store.User u = MapScreen.user("service");
        // Set before start, so the login is made as a serviceman.
        u.isServiceman = true;
        MapScreen.location(50.08, 14.43, true);
        s.start(u);
        s.map.clickMarker(s.marker(MapScreen.vehicle(104)));
        s.app.settle(1500);

        assertTrue(s.app.fragment() instanceof BikeDetailWebFragment);
        WebView web = s.app.current.findViewById(R.id.profile_web);
        // The web detail loads for the tapped vehicle's id; the URL doubles as the failure
        // message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/webviews/vehicles/104"));

        // A capture-enabled image chooser request; its callback ignores any result, since only the
        // camera Intent it starts is checked.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent camera = shadowOf(s.app.current).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to a content Uri rather than a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void rackTap_listsItsVehicles_choiceOpensThatVehiclesSheet() {
        startAt("rack", 50.08, 14.43);
        s.map.clickMarker(s.marker(50.0757, 14.4189));
        s.app.settle(2000);
        Activity host = s.app.current;
        // The rack opens a separate activity hosting RackDetailFragment, which lists the rack's
        // vehicles.
        assertTrue(s.app.fragment() instanceof RackDetailFragment);
        assertTrue(MapScreen.shows(host, "Bike 103"));

        ListView list = host.findViewById(R.id.bikes_list);
        // Clicks the row at position 1 with its own view and id, as a user tap would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
        assertTrue(host.isFinishing());
        ShadowActivity.IntentForResult asked;
        // Skips other activities started for a result until the one with request code 901, then
        // hands the finished host's result code and Intent back to main by hand.
        do asked = shadowOf(s.main).getNextStartedActivityForResult(); while (asked.requestCode != 901);
        shadowOf(s.main).receiveResult(asked.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        s.app.settle(2000);
        assertEquals(View.VISIBLE, s.view(R.id.bottom_sheet).getVisibility());
        assertEquals("Bike 103", s.text(R.id.txt_bike_name));
        // The chosen vehicle's sheet opens on main with its detail loaded.
        assertEquals("Three gears, child seat", s.text(R.id.txt_bike_description_detail));
    }

    @Test
    public void centreOnMe_goesBackToTheLastLocation_orAsksToTurnLocationOn() {
        startAt("centre", 50.0811, 14.4311);
        // The camera starts on the granted fix at zoom 15.
        assertEquals(50.0811, s.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(15f, s.map.getCameraPosition().zoom, 0);
        assertTrue(s.map.isMyLocationEnabled());

        s.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.1, 14.5), 13));
        s.view(R.id.btn_center_map).performClick();
        assertEquals(50.0811, s.map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(14.4311, s.map.getCameraPosition().target.longitude, 1e-6);
        // Centring moves back to the last fix but keeps the zoom the user set, 13 here.
        assertEquals(13f, s.map.getCameraPosition().zoom, 0);

        // Both the application's and the activity's LocationManager are switched off.
        for (LocationManager lm : new LocationManager[]{MapScreen.locationManager(), (LocationManager) s.main.getSystemService(Context.LOCATION_SERVICE)}) {
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        }
        s.app.settle(300);
        while (shadowOf(s.main).getNextStartedActivityForResult() != null) ;
        // Two rounds: after the settings screen is cancelled, a second tap must ask again with
        // request 804.
        for (int i = 0; i < 2; i++) {
            s.view(R.id.btn_center_map).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(s.main).getNextStartedActivityForResult();
            assertNotNull(asked);
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
            assertEquals(804, asked.requestCode);
            shadowOf(s.main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void unreadChat_onResumeTheMenuIsRebuiltWithTheHint() {
        startAt("chat", 50.08, 14.43);
        Toolbar toolbar = s.view(R.id.toolbar);
        // Both expected colours come from the drawables themselves, so the check needs no fixed
        // colour value.
        int idle = colour(s.main.getDrawable(R.drawable.ic_menu_chat_icon));
        int active = colour(s.main.getDrawable(R.drawable.ic_menu_chat_icon_active));
        assertEquals(idle, colour(toolbar.getMenu().findItem(R.id.notifications).getIcon()));

        HelpCrunch.unreadMessagesCount = 2;
        // Pausing and resuming rebuilds the menu, which picks up the unread count of 2.
        s.mainController.pause().resume();
        s.app.settle(500);
        assertEquals(active, colour(toolbar.getMenu().findItem(R.id.notifications).getIcon()));
    }

    private static int colour(Drawable icon) {
        // Draws the icon into an 8 × 8 bitmap and samples its centre pixel at (4, 4); this needs
        // native graphics mode to produce real pixels.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 8, 8);
        icon.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }
}
