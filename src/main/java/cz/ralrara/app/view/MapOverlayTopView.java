/*
 * Shows the top card for a selected map marker: its name, a label for bikes, its pin icon, and a
 * progress bar counting down a reservation stored in preferences. show acts only while no vehicles
 * are rented; it stores the marker, registers on the bus and calls refresh. refresh runs again on
 * each RequestBikeInfoLayoutRefresh event, and hide unregisters. initCountdown compares the stored
 * reservation with the marker id and keeps at most one Countdown. A LockCodeEvent clears the
 * stored reservation and restores the divider.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.ReservedBikeInfo;
import cz.ralrara.app.api.model.base.BaseMarkerDataObject;
import cz.ralrara.app.api.model.bike.Bike;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.bus.LockCodeEvent;
import cz.ralrara.app.core.bus.RequestBikeInfoLayoutRefresh;
import cz.ralrara.app.utils.Countdown;

import java.util.List;

/**
 * Top view of the marker
 */

public class MapOverlayTopView extends FrameLayout {
    /*****
     * Class members
     *****/

    private static final String TAG = MapOverlayTopView.class.getSimpleName();

    /*****
     * View outlets
     *****/

    @BindView(R.id.bottom_divider)
    View mBottomDivider;
    @BindView(R.id.progress_bar)
    ContentLoadingProgressBar mProgressBar;
    @BindView(R.id.btn_bike_detail)
    ImageView mBikeDetailArrow;
    @BindView(R.id.txt_bike_name)
    TextView mBikeName;
    @BindView(R.id.txt_bike_location_description)
    TextView mBikeLocationDescription;
    @BindView(R.id.img_type_icon)
    ImageView mIcon; /* Bike/Racks type icon */

    /*****
     * Service members
     *****/

    private Countdown mCountdown = null;
    /**
     * Marker set by show and read by refresh; it is kept after hide, so a refresh event that still
     * reaches the view redraws the same marker.
     */
    private BaseMarkerDataObject mMarkerDataObject;

    /*****
     * Constructors
     *****/

    public MapOverlayTopView(Context context) {
        super(context);
    }

    public MapOverlayTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapOverlayTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*****
     * Lifecycle methods
     *****/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /*****
     * Listeners
     *****/

    /**
     * Hide this view
     */
    public void hide() {
        // Exceptions from unregister are ignored, so hide can be called whether or not show
        // registered this view.
        this.setVisibility(GONE);

        try {
            BaseApplication.getInstance().getBus().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Show this view
     */
    public void show(BaseMarkerDataObject data) {
        List<VehicleWithDetail> rentedVehicles = BaseApplication.getInstance().getDataManager().getRentedVehicles(false);

        // With any rented vehicle show does nothing, and the view keeps its earlier state and
        // visibility.
        if (rentedVehicles == null || rentedVehicles.isEmpty()) {
            mMarkerDataObject = data;

            try {
                // Registration errors are printed and ignored, so repeated show calls still reach
                // refresh.
                BaseApplication.getInstance().getBus().register(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            refresh(null);
        }
    }

    /**
     * Refresh timer
     */
    @Subscribe
    public void refresh(RequestBikeInfoLayoutRefresh event) {
        if (mMarkerDataObject != null) {
            try {
                mBikeName.setText(mMarkerDataObject.name);
                // Markers that are not a Bike get null, which clears the location text.
                mBikeLocationDescription.setText(mMarkerDataObject instanceof Bike ? ((Bike) mMarkerDataObject).label : null);
                // A failure anywhere in this block is caught below before the visibility change,
                // so a failed refresh leaves the view hidden if it was hidden.
                Glide.with(getContext()).load(mMarkerDataObject.pin.getPinUrl()).into(mIcon);

                initCountdown(mMarkerDataObject.id);

                this.setVisibility(VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Check if view is visible
     *
     * @return
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Init countdown
     */
    public void initCountdown(int bikeId) {
        ReservedBikeInfo info = BaseApplication.getInstance().getPreferencesManager().getReservedBikeInfo();

        // The countdown runs only when the stored reservation is for this marker's id and has a
        // positive start time; otherwise the divider replaces the progress bar.
        boolean shouldCountdown = null != info && info.id == bikeId && info.startTimestamp > 0;

        if (!shouldCountdown) {
            mBottomDivider.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);

            destroyCountdown();
            return;
        }

        mBottomDivider.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);

        // Remaining time is the reservation start plus the fixed reservation interval minus now; a
        // start 60000 ms ago leaves the interval minus 60000 ms.
        long millis = info.startTimestamp + ReservedBikeInfo.RESERVATION_TIME_INTERVAL - System.currentTimeMillis();
        // The countdown of an earlier show or refresh is stopped, so only the new one updates the
        // progress bar.
        destroyCountdown();
        mCountdown = new Countdown(millis);

        if (mCountdown != null) {
            mCountdown.setReturnCountdownListener(new Countdown.CountdownListener() {
                @Override
                public void onUpdate(long millis) {
                    if (mProgressBar != null) {
                        // The progress value is the remaining time divided by 9000; for example,
                        // 900000 ms left gives progress 100.
                        mProgressBar.setProgress((int) millis / 9000);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the divider returns and the bar hides, matching the no-reservation
                    // case in initCountdown.
                    if (mProgressBar != null) {
                        mBottomDivider.setVisibility(VISIBLE);
                        mProgressBar.setVisibility(GONE);
                        destroyCountdown();
                    }
                }
            });

            if (!mCountdown.isRunning()) {
                mCountdown.start();
            }
        }
    }

    /**
     * Destroys countdown object
     */
    private void destroyCountdown() {
        if (mCountdown != null) {
            mCountdown.destroy();
            mCountdown = null;
        }
    }

    @Subscribe
    public void bikeBorrowed(LockCodeEvent e) {
        // Clearing the stored reservation means any later initCountdown finds no match and shows
        // the divider.
        BaseApplication.getInstance().getPreferencesManager().setReservedBikeInfo(null);
        destroyCountdown();

        if (mBottomDivider != null) {
            mBottomDivider.setVisibility(VISIBLE);
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
    }
}
