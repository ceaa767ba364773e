/*
 * Robolectric tests for single map views, each placed in a bare AppCompatActivity that open()
 * builds and close() destroys around every test. The fixture helpers feed the views: vehicle()
 * builds a borrowed vehicle with its loan, idle() advances the paused main looper so posted timers
 * run without real waiting, and written() records each text a TextView receives. The timer test
 * also swaps the default time zone and restores it in a finally block, so the process-wide setting
 * does not leak into other tests.
 */
package cz.ralrara.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.api.model.bike.Loan;
import cz.ralrara.app.api.model.bike.VehicleDetail;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.map.VehicleType;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.view.MapBottomViewItem;
import cz.ralrara.app.view.RentedVehicleView;
import cz.ralrara.app.view.VehicleTypeFilterView;
import cz.ralrara.app.view.a_redesign.RalraraBaseView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map's views, each in a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class MapViewsTest {
    @Rule
    public final AppRunner app = new AppRunner();
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;

    @Before
    public void open() {
        // The result is ignored here; the icon test calls backend() again and builds its image URL
        // from baseUrl().
        AppRunner.backend();
        // setup() drives the activity through create, start and resume, so views set as its
        // content are attached to a window.
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void close() {
        // Destroying the activity after each test detaches whatever the test placed in it.
        screen.close();
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every message due in that span,
        // so a one-second timer ticks twice in idle(2500).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call builds a fresh loan for vehicle 12, so tests can switch between vehicles; a null
     * paidUntil gives a loan with no paid end, as the "own" case uses.
     */
    private static VehicleWithDetail vehicle(String type, Date borrowedAt, Date paidUntil) {
        Loan loan = new Loan();
        loan.vehicleCode = "";
        loan.lockCode = "4321";
        loan.borrowedAt = borrowedAt;
        loan.paidUntil = paidUntil;
        VehicleWithDetail vehicle = new VehicleWithDetail(new VehicleDetail(), loan);
        vehicle.id = 12;
        vehicle.type = type;
        vehicle.name = "Rider";
        return vehicle;
    }

    /** Every text the view is given from now on. */
    private static List<String> written(TextView view) {
        // afterTextChanged fires once per text change, so the list counts the writes made after
        // the listener is added; earlier texts are not in it.
        List<String> texts = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });
        return texts;
    }

    @Test
    public void loanPanelWithoutVehicleTakesABikeUpdate() {
        // Inflated with no parent and then set as content, so the panel is attached before init
        // runs.
        MapBottomViewItem item = (MapBottomViewItem) LayoutInflater.from(activity).inflate(R.layout.overlay_map_bottom, null, false);
        activity.setContentView(item);
        // With both arguments null the panel holds no vehicle, which is the state in which the bus
        // event below must still be handled.
        item.init(null, null);
        BaseApplication.getInstance().getBus().post(new BorrowedBikeAvailableEvent());
        // Passing means the event neither throws nor shows the overlay for a panel without a
        // vehicle.
        assertEquals(View.GONE, item.findViewById(R.id.bottom_overlay).getVisibility());
    }

    @Test
    public void restoredErrorStateShowsTheError() {
        RalraraBaseView before = new RalraraBaseView(activity);
        before.setState(RalraraBaseView.LoadingState.ERROR);
        SparseArray<Parcelable> saved = new SparseArray<>();
        // The ERROR state travels only through this saved hierarchy state into the second view.
        before.saveHierarchyState(saved);

        RalraraBaseView restored = new RalraraBaseView(activity);
        restored.restoreHierarchyState(saved);
        List<Object> reloads = new ArrayList<>();
        // The fourth argument is what the callback receives on retry, so a click must add exactly
        // "reload".
        restored.showFullscreenError("No connection", "Try again later", reloads::add, "reload");
        TextView title = restored.findViewById(R.id.error_title);
        assertEquals("No connection", title.getText().toString());
        // The title's parent container is checked, because a restored ERROR state must not leave
        // the error block hidden.
        assertEquals(View.VISIBLE, ((View) title.getParent()).getVisibility());
        restored.findViewById(R.id.try_again).performClick();
        assertEquals(Collections.singletonList("reload"), reloads);
    }

    @Test
    public void ownVehicleTimerShowsElapsedTimeOnce() {
        TimeZone zone = TimeZone.getDefault();
        // UTC keeps the formatted time from shifting by the machine's zone offset.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            RentedVehicleView view = new RentedVehicleView(activity);
            activity.setContentView(view);
            TextView time = view.findViewById(R.id.txt_borrowed_vehicle_time);
            // Borrowed 90 × 60 × 1000 = 5,400,000 ms ago, so the view shows 01:30:0x, the last
            // digit allowing for the few seconds the test itself takes.
            VehicleWithDetail own = vehicle("own", new Date(System.currentTimeMillis() - 90 * 60 * 1000), null);
            view.setVehicle(own, null);
            idle(100);
            assertTrue(time.getText().toString(), time.getText().toString().matches("Paid time left: 01:30:0\\d"));

            List<String> texts = written(time);
            view.setVehicle(own, null);
            idle(2500);
            // Three writes in 2500 ms fit one tick a second (at 0, 1000 and 2000 ms); a timer
            // still running from the first setVehicle would add more.
            assertEquals(texts.toString(), 3, texts.size());

            texts.clear();
            view.setVehicle(vehicle("bike", new Date(), new Date(System.currentTimeMillis() + 10 * 60 * 1000)), null);
            idle(2500);
            assertFalse(texts.isEmpty());
            // A vehicle with a paid end ten minutes ahead is shown as two groups (minutes and
            // seconds), unlike the three groups of the "own" vehicle.
            for (String text : texts) assertTrue(texts.toString(), text.matches("Paid time left: \\d\\d:\\d\\d"));

            List<VehicleWithDetail> finished = new ArrayList<>();
            view.setOnCountdownFinished((v, vehicle) -> { finished.add(vehicle); return null; });
            view.setVehicle(own, null);
            texts.clear();
            // 11 × 60 × 1000 = 660,000 ms runs past the bike's ten-minute window, so any countdown
            // left over from the bike would have finished and been reported.
            idle(11 * 60 * 1000);
            assertEquals(Collections.emptyList(), finished);
            for (String text : texts) assertTrue(texts.toString(), text.matches("Paid time left: \\d\\d:\\d\\d:\\d\\d"));

            // Replacing the content view detaches the timer view; three seconds of idling must
            // then add no text, so ticking stops once the view leaves the window.
            activity.setContentView(new View(activity));
            texts.clear();
            idle(3000);
            assertEquals(Collections.emptyList(), texts);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void vehicleTypeSelectedBeforeItsIconLoads() {
        VehicleTypeFilterView filter = new VehicleTypeFilterView(activity);
        activity.setContentView(filter);
        // Nothing idles the looper between setting the types and selecting one, so the name must
        // be shown before the icon request can complete.
        VehicleType bike = new VehicleType("bike", "Bike", "Bikes nearby", AppRunner.backend().baseUrl() + "img/2E7D32.png", "#2E7D32");
        filter.setVehicleTypes(Collections.singletonMap("bike", bike));
        filter.setSelectedVehicleType(bike);
        assertEquals("Bike", ((TextView) filter.findViewById(R.id.txt_vehicle_type_name)).getText().toString());
    }
}
