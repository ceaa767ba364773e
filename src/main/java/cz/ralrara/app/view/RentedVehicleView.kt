/*
 * Shows the user's active vehicle loan as a card and runs one of two timers for it. setVehicle is
 * the entry point. With no loan it hides the card. For an own vehicle it shows time elapsed since
 * borrowing, using a Handler runnable that reposts itself. Otherwise it fills in the name, lock
 * code, price and icon and starts a Countdown toward the paid-until time. Each setVehicle call
 * stops the previous vehicle's timers before starting new ones, and detaching from the window
 * stops both. Button clicks and the end of the countdown go out through four optional callbacks.
 */
package cz.ralrara.app.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import cz.ralrara.app.R
import cz.ralrara.app.api.model.bike.Loan
import cz.ralrara.app.api.model.bike.VehicleWithDetail
import cz.ralrara.app.api.model.map.VehicleType
import cz.ralrara.app.utils.Countdown

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class RentedVehicleView : LinearLayout {

    /**
     * Each callback receives this view and the vehicle. While a callback is null, the matching
     * event is ignored.
     */
    var onCountdownFinished: ((view: RentedVehicleView, vehicle: VehicleWithDetail) -> Unit)? = null
    var onReportIssueClicked: ((view: RentedVehicleView, vehicle: VehicleWithDetail) -> Unit)? = null
    var onVehicleReturnClicked: ((view: RentedVehicleView, vehicle: VehicleWithDetail) -> Unit)? = null
    var onOpenElectricLock: ((view: RentedVehicleView, vehicle: VehicleWithDetail) -> Unit)? = null

    /**
     * Bound to the looper of the thread that builds the view, so the own-vehicle runnable updates
     * text on that thread.
     */
    private val ownBikeTimeHandler = Handler()
    /**
     * Epoch milliseconds of the own loan's borrowedAt, read by the runnable on every tick.
     */
    private var startTime: Long = 0
    /**
     * Holds at most one paid countdown. It is destroyed whenever it is replaced or stopped.
     */
    private var mCountdown: Countdown? = null
    /**
     * The last vehicle passed to setVehicle. The click listeners and ownVehicle read it.
     */
    private var vehicle: VehicleWithDetail? = null
    /**
     * The repeating own-vehicle runnable. Setting it to null also stops it from posting itself
     * again.
     */
    private var updateTimerThread: Runnable? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout is inflated into this view itself. The card stays hidden until setVehicle
        // gets a vehicle that has a loan.
        LayoutInflater.from(context).inflate(R.layout.rented_bike_view_layout, this, true)
        visibility = View.GONE

        // The listeners read the vehicle field when clicked, so they always act on the latest
        // setVehicle value.
        findViewById<LinearLayout>(R.id.btn_return_vehicle).setOnClickListener {
            onVehicleReturnClicked?.invoke(this, vehicle!!)
        }

        findViewById<AppCompatButton>(R.id.btn_report_issue).setOnClickListener {
            onReportIssueClicked?.invoke(this, vehicle!!)
        }

        findViewById<LinearLayout>(R.id.btn_open_lock).setOnClickListener {
            onOpenElectricLock?.invoke(this, vehicle!!)
        }
    }

    /**
     * Called with a null vehicle or a vehicle without a loan, it hides the card and stops both
     * timers.
     */
    fun setVehicle(vehicle: VehicleWithDetail?, vehicleType: VehicleType?) {
        this.vehicle = vehicle
        val loan: Loan? = vehicle?.loan
        if (vehicle == null || loan == null) {
            visibility = View.GONE
            ownBikeTimeHandler.removeCallbacks(updateTimerThread)
            updateTimerThread = null
            // A paid countdown of the previous vehicle stops as well.
            stopPaidCountdown()
            return
        }

        visibility = View.VISIBLE
        // Own vehicles return early and skip the name, price, lock and paid-countdown setup below,
        // after stopping any paid countdown of the previous vehicle.
        if (vehicle.type.equals("own", ignoreCase = true)) {
            ownVehicle(View.GONE)
            stopPaidCountdown()
            return
        } else {
            ownVehicle(View.VISIBLE)
        }

        // For example, name "Bike" with code "A12" shows "Bike (A12)". An empty code shows the
        // name alone.
        if (loan.vehicleCode == "") {
            findViewById<TextView>(R.id.txt_borrowed_vehicle_name).text = vehicle.name
        } else {
            findViewById<TextView>(R.id.txt_borrowed_vehicle_name).text = vehicle.name + " (" + loan.vehicleCode + ")"
        }

        if (loan.lockCode == "") {
            findViewById<ConstraintLayout>(R.id.wrapper_lock_code).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.wrapper_lock_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_lock_code).text = loan.lockCode
        }

        // %.0f rounds the amount to whole units, so 49.6 shows as 50 after the return_price label.
        // With no current price, the text is cleared.
        loan.currentPrice?.let {
            findViewById<TextView>(R.id.txt_borrowed_vehicle_price).text = String.format("%s: %.0f %s",
                    context.getString(R.string.return_price), it.amount, it.currency.symbol)
        } ?: run {
            findViewById<TextView>(R.id.txt_borrowed_vehicle_price).text = ""
        }

        if (vehicleType != null) {
            val icon = findViewById<AppCompatImageView>(R.id.pin_placeholder)
            // Expects the pin placeholder background to be a GradientDrawable. Color.parseColor
            // throws on a colour string it cannot parse.
            val shape = icon.background as GradientDrawable
            shape.setStroke(1, Color.parseColor(vehicleType.color))
            Glide.with(context).load(vehicleType.icon).into(findViewById<AppCompatImageView>(R.id.pin_placeholder))
        }

        // Vehicles without a lock code get the open-lock button instead of the code
        if (loan.lockCode == null) {
            findViewById<ConstraintLayout>(R.id.wrapper_lock_code).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_open_lock).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btn_report_issue).visibility = View.INVISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.wrapper_lock_code).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_open_lock).visibility = View.INVISIBLE
            findViewById<AppCompatButton>(R.id.btn_report_issue).visibility = View.VISIBLE
        }

        // Runs only for non-own vehicles. The own path returned earlier.
        startCountdown(vehicle, loan)
    }


    /**
     * Starts the countdown of the paid loan period
     */
    private fun startCountdown(vehicle: VehicleWithDetail, loan: Loan) {
        // With no paid-until time, any running countdown is stopped and none is started.
        if (loan.paidUntil == null) {
            mCountdown?.destroy()
            mCountdown = null
            return
        }

        // 5000 ms is added to the time left. For example, paidUntil 60 000 ms ahead gives a 65 000
        // ms countdown.
        var time = loan.paidUntil!!.time - System.currentTimeMillis() + 5000
        // A deadline more than 5000 ms in the past is logged, and no countdown starts, so
        // onCountdownFinished is not called for it.
        if (time < 0) {
            Log.e(RentedVehicleView::class.java.simpleName, "Negative time ${loan.paidUntil}")
            mCountdown?.destroy()
            mCountdown = null
            return
        }
        val countdown = Countdown(time)
        countdown.setReturnCountdownListener(object : Countdown.CountdownListener {
            override fun onUpdate(timeRemaining: Long) {
                // For example, 125 000 ms remaining shows as 02:05 after the return_countdown
                // label.
                val sdf = SimpleDateFormat("mm:ss")
                // The time left is a duration, so it is formatted in UTC, not the device zone.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                findViewById<TextView>(R.id.txt_borrowed_vehicle_time).text = context.getString(R.string.return_countdown) + ": " + sdf.format(
                    Date(timeRemaining)
                )
            }

            // Reports the vehicle captured when this countdown started, not the current field.
            override fun onFinish() {
                countdown.destroy()
                onCountdownFinished?.invoke(this@RentedVehicleView, vehicle)
            }
        })

        // The old countdown is destroyed only after the new one is built, then the new one starts.
        mCountdown?.destroy()
        mCountdown = countdown
        countdown.start()
    }

    /**
     * GONE selects own-vehicle mode and starts the elapsed timer. VISIBLE restores the rented
     * layout, whose name setVehicle then overwrites.
     */
    private fun ownVehicle(visibility: Int) {
        // Stops the timer of an earlier own vehicle, so at most one runs and none runs for a paid
        // loan.
        ownBikeTimeHandler.removeCallbacks(updateTimerThread)
        updateTimerThread = null
        findViewById<TextView>(R.id.txt_borrowed_vehicle_name).text = context.getString(R.string.rented_own_bike)
        findViewById<ConstraintLayout>(R.id.wrapper_lock_code).visibility = visibility
        findViewById<TextView>(R.id.txt_borrowed_vehicle_price).visibility = visibility
        findViewById<AppCompatButton>(R.id.btn_report_issue).visibility = visibility
        findViewById<ImageView>(R.id.return_lock_icon).visibility = visibility
        // Default label for a rented vehicle. The own-vehicle branch below replaces it.
        findViewById<TextView>(R.id.return_button_text).text = context.getString(R.string.return_return)

        if (visibility == View.GONE) {
            findViewById<TextView>(R.id.return_button_text).text = context.getString(R.string.return_own_bike)
            // Elapsed time is measured from borrowedAt. For example, if the loan was borrowed
            // 90 min ago, elapsedTime is 5 400 000 ms and shows as 01:30:00. This relies on
            // setVehicle having stored a vehicle with a loan before calling here.
            startTime = vehicle!!.loan?.borrowedAt!!.time
            updateTimerThread = object : Runnable {
                override fun run() {
                    val sdf = SimpleDateFormat("HH:mm:ss")
                    // The elapsed time is a duration, so it is formatted in UTC, not the device zone.
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val elapsedTime = System.currentTimeMillis() - startTime
                    val diff = Date(elapsedTime)
                    findViewById<TextView>(R.id.txt_borrowed_vehicle_time).text = (context.getString(R.string.return_countdown) + ": "
                            + sdf.format(diff))
                    // Reposts every 1000 ms until updateTimerThread is set to null.
                    if (updateTimerThread != null) ownBikeTimeHandler.postDelayed(this, 1000L)
                }
            }
            // A delay of 0 queues the first tick at once, so the time shows without waiting a
            // second.
            ownBikeTimeHandler.postDelayed(updateTimerThread, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view leaves with its screen, so its timers stop here and no longer hold it.
        ownBikeTimeHandler.removeCallbacks(updateTimerThread)
        updateTimerThread = null
        stopPaidCountdown()
    }

    /**
     * Does nothing when no countdown is running.
     */
    private fun stopPaidCountdown() {
        mCountdown?.destroy()
        mCountdown = null
    }
}
