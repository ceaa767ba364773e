package cz.ralrara.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.response.RegisterRes;
import cz.ralrara.app.api.model.error.BikeConflictError;
import cz.ralrara.app.api.model.error.MessageError;
import cz.ralrara.app.api.model.error.ReturnRestrictions;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.config.TariffScreenConfig;
import cz.ralrara.app.core.bus.dataFailed.ReturnBikeFailedEvent;
import cz.ralrara.app.enums.HttpErrorState;
import cz.ralrara.app.fragment.dialog.MessageDialogFragment;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.app.utils.RxUtils;
import cz.ralrara.stub.Store;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiModelsTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Wraps text as a JSON-typed response body for the error parser and the error response below.
     */
    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    /** Writes the value to a parcel and reads it back, as an intent extra or saved state does. */
    private static <T extends Parcelable> T parceled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Reading has to start from position 0, or createFromParcel would begin at the end of
            // what was written.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void registerResponseReadsAFractionalHomeRegionCentre() {
        RegisterRes res = BaseApplication.getGson().fromJson("{\"apiKey\":\"k\",\"homeRegionCenterLat\":50.0875,\"homeRegionCenterLng\":14.4213}", RegisterRes.class);
        // The 1e-9 tolerance fails if the fraction is lost, for example if 50.0875 comes back as
        // 50.
        assertEquals(50.0875, res.homeRegionCenterLat, 1e-9);
        assertEquals(14.4213, res.homeRegionCenterLng, 1e-9);
    }

    @Test
    public void parcelsKeepEveryField() {
        BikeConflictError conflict = BikeConflictError.parse(json("{\"title\":\"Return\",\"message\":\"Take a photo\",\"answers\":[],"
                + "\"restrictions\":{\"forceCamera\":true,\"manualContextAlert\":\"Lock the bike\"}}"));
        // Only restrictions is compared after the round trip; it is built from the JSON's
        // forceCamera true and its manualContextAlert text.
        assertEquals(new ReturnRestrictions(true, "Lock the bike"), parceled(conflict, BikeConflictError.CREATOR).restrictions);

        Store.User u = MapScreen.user("parcel");
        u.banner = BaseApplication.getGson().fromJson("{\"type\":\"native\",\"data\":{\"title\":\"Spring rides\",\"message\":\"Half price\"}}", JsonElement.class);
        AppRunner.login(u.email, u.password);
        Account account = BaseApplication.getInstance().getDataManager().getAccountRx().blockingFirst();
        Account restored = parceled(account, Account.CREATOR);
        // Each field is first checked to be non-null, so the equality after the round trip is
        // never just null against null.
        assertNotNull(account.banner.data);
        assertEquals(account.banner, restored.banner);
        assertNotNull(account.region);
        assertEquals(account.region, restored.region);
        assertNotNull(account.registrationDate);
        assertEquals(account.registrationDate, restored.registrationDate);
        assertEquals(account, restored);

        TariffScreenConfig config = parceled(new TariffScreenConfig(false), TariffScreenConfig.CREATOR);
        assertFalse(config.renewal);
        // Built with false, renewal comes back false while showMapButton comes back true.
        assertTrue(config.showMapButton);
    }

    @Test
    public void errorsReachTheirHandling() {
        assertTrue(new ReturnBikeFailedEvent(7, HttpErrorState.CONFLICT, new MessageError("Not in a zone")).isExcludedFromGlobalHandling());

        // A 500 reply with an empty body still yields a MessageError, and its message is an empty
        // string.
        MessageError empty = RxUtils.getApiErrorMessage(new HttpException(Response.error(500, json(""))));
        assertNotNull(empty);
        assertEquals("", empty.getMessage());
    }

    @Test
    public void messageDialogShowsEachLabelOnItsButton() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MessageDialogFragment dialog = MessageDialogFragment.newInstance("Remove the card?", "Remove", "Keep");
        dialog.show(screen.get().getSupportFragmentManager(), MessageDialogFragment.TAG);
        // Idling the main looper lets the fragment transaction run, so getDialog has views to
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Remove", ((TextView) dialog.getDialog().findViewById(R.id.btn_right)).getText().toString());
        assertEquals("Keep", ((TextView) dialog.getDialog().findViewById(R.id.btn_left)).getText().toString());
        // Closing the controller takes the throwaway activity through destroy.
        screen.close();
    }
}
