/*
 * Shows a vehicle in a map bottom sheet and, when the user holds a reservation for that vehicle, a
 * live countdown on the reserved button. setVehicle and setReservation each store their value and
 * then redraw with both stored values, so they can be called in either order and the view shows
 * the latest pair. Button clicks forward to nullable callback properties together with the stored
 * vehicle. The reserve and reserved buttons toggle: startCountdown shows the reserved one and
 * destroyCountdown shows the reserve one, and mCountdown holds at most one running Countdown
 * between them.
 */
package cz.ralrara.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import cz.ralrara.app.R
import cz.ralrara.app.api.model.bike.Bike
import cz.ralrara.app.api.model.bike.VehicleWithDetail
import cz.ralrara.app.api.model.user.UserReservation
import cz.ralrara.app.utils.Countdown
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BottomSheetView : LinearLayout {

    /**
     * Each click callback receives this view and the vehicle stored when the click happens; while
     * a callback is null, its click does nothing.
     */
    var onReportIssueClicked : ((BottomSheetView, Bike) -> Unit)? = null
    var onReserveVehicleClicked : ((BottomSheetView, Bike) -> Unit)? = null
    var onReservationCancelClick : ((BottomSheetView, Bike) -> Unit)? = null
    var onVehicleRentClicked : ((BottomSheetView, Bike) -> Unit)? = null
    /**
     * Receives the height of the peek layout plus 70, sent at the end of each redraw that has a
     * vehicle.
     */
    var onPeekHeightChanged : ((BottomSheetView, Int) -> Unit)? = null

    private var mVehicle : Bike? = null
    private var mReservation: UserReservation? = null
    private var mCountdown: Countdown? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout and the findViewById calls here and in redraw find them.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        val inflater : LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_map_bottom, this, true)

        findViewById<AppCompatButton>(R.id.btn_add_issue).apply {

            setOnClickListener{
                onReportIssueClicked?.invoke(this@BottomSheetView, mVehicle!!)
            }
        }

        findViewById<AppCompatButton>(R.id.btn_reserve_bike).apply {
            setOnClickListener {
                onReserveVehicleClicked?.invoke(this@BottomSheetView, mVehicle!!)
            }
        }

        findViewById<AppCompatButton>(R.id.btn_reserved_bike).apply {
            setOnClickListener {
                onReservationCancelClick?.invoke(this@BottomSheetView, mVehicle!!)
            }
        }

        findViewById<LinearLayout>(R.id.btn_rent_bike).apply {
            setOnClickListener {
                onVehicleRentClicked?.invoke(this@BottomSheetView, mVehicle!!)
            }
        }
    }

    fun setVehicle(vehicle : Bike?) {
        mVehicle = vehicle

        redraw(mVehicle, mReservation)
    }

    fun setReservation(reservation: UserReservation?) {
        mReservation = reservation

        redraw(mVehicle, mReservation)
    }

    /**
     * With a null vehicle, only the countdown is cleared. The texts and photo of the last vehicle
     * stay as they were, and no peek height is reported.
     */
    private fun redraw(vehicle: Bike?, reservation: UserReservation?) {
        if (vehicle == null) {
            destroyCountdown()

            return
        }

        findViewById<TextView>(R.id.txt_bike_name).apply { text = vehicle.name }
        findViewById<TextView>(R.id.txt_bike_description).apply { text = vehicle.label }

        // Vehicles without detail get empty texts and the placeholder image, so the detail of a
        // previously shown vehicle doesn't remain.
        if (vehicle is VehicleWithDetail) {
            findViewById<AppCompatTextView>(R.id.txt_bike_description_detail).apply { text = vehicle.detail.description}
            findViewById<TextView>(R.id.txt_photo_description).apply { text = vehicle.detail.lastLoanPhotoDescription }
            Glide.with(context).apply {
                load(vehicle.detail.lastLoanPhotoUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.bike_detail_placeholder)
                    .dontAnimate()
                    .into(findViewById(R.id.img_photo))
            }
        } else {
            findViewById<AppCompatTextView>(R.id.txt_bike_description_detail).apply { text = ""}
            findViewById<TextView>(R.id.txt_photo_description).apply { text = "" }
            findViewById<ImageView>(R.id.img_photo).setImageResource(R.drawable.bike_detail_placeholder)
        }

        // The reservation counts only for this vehicle and only while its until time is not before
        // now. before is strict, so an until equal to the current instant still starts a
        // countdown.
        if (reservation != null && reservation.vehicleId == vehicle.id && !reservation.until.before(Date())) {
            // there IS reservation for this bike
            startCountdown(reservation)
        } else {
            // there IS NOT reservation for this bike
            destroyCountdown()
        }

        // The height is read as it stands now, so a layout not yet measured reports 0 + 70 = 70,
        // and a 200 px peek reports 270.
        if (this.onPeekHeightChanged != null) {
            val layout = findViewById<LinearLayout>(R.id.bottom_sheet_peak)
            onPeekHeightChanged?.invoke(this, layout.height + 70)
        }
    }

    private fun startCountdown(reservation: UserReservation) {
        // redraw only gets here when until is not before now, so this is at least zero at that
        // check. For example, until 10:05:00 and now 10:03:30 give 90000 ms.
        val millisUntilFinished = reservation.until.time - System.currentTimeMillis()
        // Stops the countdown of an earlier redraw, so only the new one updates the button.
        mCountdown?.destroy()
        val countdown = Countdown(millisUntilFinished).apply {
            setReturnCountdownListener(object : Countdown.CountdownListener {
                override fun onUpdate(time: Long) {
                    // For example, an update time of 90000 ms is formatted as 01:30.
                    val format = SimpleDateFormat("mm:ss")
                    // The time left is a duration, so it is formatted in UTC, not the device zone.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    findViewById<AppCompatButton>(R.id.btn_reserved_bike).apply {
                        text = String.format(
                            context.getString(R.string.reserve_countdown),
                            format.format(Date(time))
                        )
                    }
                }

                // When the time runs out, the buttons go back to reserve and the stored countdown
                // is released.
                override fun onFinish() {
                    destroyCountdown()
                }
            })
        }.also { it.start() }

        findViewById<AppCompatButton>(R.id.btn_reserve_bike).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.btn_reserved_bike).apply {
            visibility = View.VISIBLE
        }

        // The countdown is stored only after it has started, replacing the one that was destroyed
        // at the top of this method.
        mCountdown = countdown
    }

    /**
     * This also runs with no countdown stored. It always shows the reserve button and hides the
     * reserved one.
     */
    private fun destroyCountdown() {
        findViewById<AppCompatButton>(R.id.btn_reserved_bike).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.btn_reserve_bike).visibility = View.VISIBLE

        if(mCountdown != null) {
            mCountdown!!.destroy()
        }

        mCountdown = null
    }
}
