/*
 * Shows the panel for a borrowed vehicle: its name and code, lock code, borrow time, current price
 * and a countdown to the paid-until time, with buttons that pass actions and the vehicle to a
 * listener. init stores the listener and vehicle, fills the views and hands over to
 * updateLoanData. updateLoanData chooses between the countdown and the borrowed-since text, and
 * runs again whenever the bus delivers BorrowedBikeAvailableEvent. Bus registration follows attach
 * and detach. The bound views must exist before init is called. The single Countdown field is
 * shared by these paths and dropped on no loan, return event, detach or finish.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent;
import cz.ralrara.app.core.bus.dataAvailable.ReturnBikeEvent;
import cz.ralrara.app.core.interfaces.MapBottomViewItemListener;
import cz.ralrara.app.enums.BottomViewAction;
import cz.ralrara.app.utils.Countdown;
import cz.ralrara.app.utils.DateUtils;

import java.util.Date;
import java.util.Locale;

public class MapBottomViewItem extends LinearLayout {
    @BindView(R.id.txt_borrowed_from_time)
    TextView mBorrowedSince;
    @BindView(R.id.btn_return_bike)
    FrameLayout mBtnReturnBike;
    @BindView(R.id.btn_add_issue)
    FrameLayout mBtnAddIssue;
    @BindView(R.id.bottom_overlay)
    RelativeLayout mBottomOverlay;
    @BindView(R.id.txt_bike_name)
    TextView mBikeName;
    @BindView(R.id.txt_borrowed_lock_code)
    TextView mBikeLockCode;
    @BindView(R.id.clickable_overlay)
    View mBtnBikeDetail;
    @BindView(R.id.txt_borrowed_countdown)
    TextView mCountdown;
    @BindView(R.id.txt_borrowed_price)
    TextView mPrice;
    @BindView(R.id.bottom_container)
    View mBottomContainer;
    /**
     * At most one countdown per panel; null while none runs. updateLoanData creates it and
     * destroyCountdown clears it, so a non-null value means a timer exists for the current loan.
     */
    private Countdown mReturnCountdown = null;
    private MapBottomViewItemListener mListener = null;
    /**
     * Last vehicle given to init or fetched in onBikeUpdate; its id drives the refresh lookup and
     * it is the vehicle passed with every button action.
     */
    private VehicleWithDetail mBorrowedBike = null;

    public MapBottomViewItem(Context context) {
        super(context);
    }

    public MapBottomViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBottomViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields from this view's children; init dereferences mBottomOverlay
        // and the other views without checks, so it needs this to have run.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes onBikeUpdate and bikeReturned receive events only while the panel is attached;
        // unregistering on detach is the matching half.
        BaseApplication.getInstance().getBus().register(this);
    }

    /* (non-Javadoc)
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BaseApplication.getInstance().getBus().unregister(this);
        // A detached panel is not shown again, so its countdown stops here too.
        destroyCountdown();
    }

    /**
     * Init view from data object
     *
     * @param borrowedBike
     */
    public void init(MapBottomViewItemListener listener, VehicleWithDetail borrowedBike) {
        mListener = listener;
        mBorrowedBike = borrowedBike;

        // Without a vehicle or loan the whole overlay is hidden and any timer stopped; click
        // listeners from an earlier init are not removed.
        if (mBorrowedBike == null || mBorrowedBike.loan == null) {
            mBottomOverlay.setVisibility(GONE);
            destroyCountdown();
        } else {
            String bikeName = "";
            if (!TextUtils.isEmpty(mBorrowedBike.name)) {
                bikeName = mBorrowedBike.name;
            }

            mBottomOverlay.setVisibility(VISIBLE);
            // Example: with a bike label L, vehicle code 42 and no name, the text is "L 42: ",
            // because an empty name falls back to the empty string above.
            mBikeName.setText(String.format("%s %s: %s", getContext().getResources().getString(R.string.bottom_overlay_bike), mBorrowedBike.loan.vehicleCode, bikeName));

            if (TextUtils.isEmpty(mBorrowedBike.loan.lockCode)) {
                mBikeLockCode.setVisibility(GONE);
            } else {
                mBikeLockCode.setVisibility(VISIBLE);
                mBikeLockCode.setText(mBorrowedBike.loan.lockCode);
            }

            // The borrow time from DateUtils.getTime follows the return_borrowed label; this text
            // is what shows once the countdown is hidden.
            mBorrowedSince.setText(String.format("%s %s", getContext().getString(R.string.return_borrowed), DateUtils.getTime(mBorrowedBike.loan.borrowedAt)));
            // Listeners are set again on each init; every click sends mBorrowedBike as it is at
            // click time, which onBikeUpdate may have replaced.
            mBtnAddIssue.setOnClickListener(v -> onAction(BottomViewAction.ADD_ISSUE));
            mBtnReturnBike.setOnClickListener(v -> onAction(BottomViewAction.RETURN_BIKE));
            mBtnBikeDetail.setOnClickListener(v -> {
                onAction(BottomViewAction.SHOW_DETAIL);
            });

            updateLoanData(mBorrowedBike);
        }
    }

    @Subscribe
    public void onBikeUpdate(BorrowedBikeAvailableEvent event) {
        // Looks up the vehicle by the id already shown. Without a shown vehicle there is no id, so
        // the panel is left as it is.
        if (mBorrowedBike == null) return;
        // If the lookup returns null, updateLoanData stops the countdown and later update events
        // return early at the null check.
        mBorrowedBike = BaseApplication.getInstance().getDataManager().getRentedVehicle(mBorrowedBike.id);
        updateLoanData(mBorrowedBike);
    }

    /**
     * Updates loan data
     */
    public void updateLoanData(VehicleWithDetail bike) {
        if (bike != null) {
            if (bike.loan != null) {
                // Remaining paid time is paidUntil minus now; for example, paidUntil ten minutes
                // ahead gives a Countdown of 600000 ms.
                Date now = new Date(System.currentTimeMillis());

                // The countdown runs only while the loan is paid into the future. From paidUntil
                // on, or without a paidUntil, the countdown is hidden and the borrowed-since text
                // is shown.
                if (bike.loan.paidUntil != null && now.before(bike.loan.paidUntil)) {
                    // Shows the countdown again in case an earlier one finished and hid it.
                    if (mCountdown != null) {
                        mCountdown.setVisibility(VISIBLE);
                        mBorrowedSince.setVisibility(INVISIBLE);
                    }

                    // An existing timer is kept across updates, so a changed paidUntil takes
                    // effect only after the timer is destroyed and a new one is made.
                    if (mReturnCountdown == null) {
                        mReturnCountdown = new Countdown(bike.loan.paidUntil.getTime() - now.getTime());
                        mReturnCountdown.setReturnCountdownListener(new Countdown.CountdownListener() {
                            @Override
                            public void onUpdate(long millis) {
                                // A zero tick leaves the text untouched; onFinish then hides the
                                // countdown and shows the borrowed-since text.
                                if (mCountdown != null && millis != 0) {
                                    mCountdown.setText(String.format("%s %s", getResources().getString(R.string.return_countdown), Countdown.getFormattedTime(millis)));
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (mCountdown != null) {
                                    mCountdown.setVisibility(INVISIBLE);
                                    mBorrowedSince.setVisibility(VISIBLE);

                                    // Requests the rented vehicles again with the flag true once
                                    // paid time runs out, then drops the finished timer so a later
                                    // update can build a new one.
                                    BaseApplication.getInstance().getDataManager().getRentedVehicles(true);
                                    destroyCountdown();
                                }
                            }
                        });
                    }

                    // Starting only a stopped timer lets repeated update events arrive without
                    // restarting the countdown.
                    if (!mReturnCountdown.isRunning()) {
                        mReturnCountdown.start();
                    }
                } else {
                    destroyCountdown();

                    if (mCountdown != null) {
                        mCountdown.setVisibility(INVISIBLE);
                        mBorrowedSince.setVisibility(VISIBLE);
                    }
                }

                if (mPrice != null && bike.loan.currentPrice != null) {
                    // currency is read without a check, so it must be set whenever currentPrice
                    // is; Locale.US fixes the formatting, e.g. amount 25 and symbol $ give "<price
                    // label>: 25 $".
                    mPrice.setText(String.format(Locale.US, "%s: %s %s", getResources().getString(R.string.return_price), String.valueOf(bike.loan.currentPrice.amount), bike.loan.currentPrice.currency.symbol));
                }
            }
        } else {
            destroyCountdown();
        }
    }

    /**
     * The null check covers calls made before binding or after unbinding.
     */
    public void setReturnButtonEnabled(boolean enabled) {
        if (mBtnReturnBike != null) {
            mBtnReturnBike.setEnabled(enabled);
        }
    }

    /**
     * Destroys countdown object
     */
    private void destroyCountdown() {
        // Calling this twice does nothing the second time, which lets init, detach, finish and the
        // return event all call it freely.
        if (mReturnCountdown != null) {
            mReturnCountdown.destroy();
            mReturnCountdown = null;
        }
    }

    /**
     * Handle button action for current bike in pager
     *
     * @param action
     */
    private void onAction(BottomViewAction action) {
        if (mListener != null) {
            // mBorrowedBike may be null here only if a listener was wired by an earlier init and
            // the latest init got no vehicle.
            mListener.onBottomViewAction(action, mBorrowedBike);
        }
    }

    @Subscribe
    public void bikeReturned(ReturnBikeEvent event) {
        // Any return event stops the timer, whichever vehicle it concerns; the visible texts are
        // left as they are.
        destroyCountdown();
    }
}
