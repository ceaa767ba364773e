/*
 * Runs the bike-borrow flow shared by borrow screens: it checks the network, the login token, the
 * subclass-supplied borrow code and the location permission, then calls the borrow API on an IO
 * thread while a progress dialog is shown. A successful API result either waits for a Bluetooth
 * lock-opening attempt or goes straight to the success path. The success path closes the screen,
 * posts bus events and refreshes notifications or starts location tracking. Failures are mapped by
 * HTTP status to a snackbar, a message dialog or a conflict question dialog, whose accepted answer
 * reruns the borrow with that answer id.
 */
package cz.ralrara.app.presenter

import android.app.Activity
import android.os.Looper
import android.util.Log

import androidx.databinding.ViewDataBinding

import cz.ralrara.app.R
import cz.ralrara.app.api.CustomApiError
import cz.ralrara.app.api.ErrorUtils
import cz.ralrara.app.api.model.bike.BorrowCode
import cz.ralrara.app.api.model.bike.VehicleWithDetail
import cz.ralrara.app.api.model.error.BikeConflictError
import cz.ralrara.app.api.model.error.MessageError
import cz.ralrara.app.broadcasts.LocationUpdatesBroadcastReceiver
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.bus.LockCodeEvent
import cz.ralrara.app.core.bus.PermissionRequest
import cz.ralrara.app.core.bus.dataAvailable.BorrowedBikeAvailableEvent
import cz.ralrara.app.core.data.PreferencesManager
import cz.ralrara.app.fragment.dialog.CommonQuestionDialog
import cz.ralrara.app.fragment.dialog.MessageDialogFragment
import cz.ralrara.app.presenter.base.BaseLoadingPresenter
import cz.ralrara.app.utils.NetworkUtils
import cz.ralrara.app.utils.NotificationUtils
import cz.ralrara.app.utils.PermissionUtils
import cz.ralrara.app.utils.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseBorrowPresenter<DB : ViewDataBinding>(dataBinding: DB) :
		BaseLoadingPresenter<DB>(dataBinding), CommonQuestionDialog.QuestionDialogListener, MessageDialogFragment.ButtonCallback {

	/**
	 * Supplied by each subclass; when null, borrowBike reports a failure without calling the API.
	 */
	protected abstract val borrowCode: BorrowCode?

	protected fun borrowBike(answerId: Int?) {
		// Each pre-check also calls onBikeBorrowedFailed, so failures take the same route as API
		// errors.
		if (!NetworkUtils.isNetworkAvailable()) {
			showSnackbarError(getString(R.string.error_connection))
			onBikeBorrowedFailed(RuntimeException("network not available"))
			return
		}

		val token = dataManager.token
		// A missing or empty token logs the user out instead of attempting the call.
		if (token == null || token.isEmpty()) {
			BaseApplication.getInstance().performLogout()
			onBikeBorrowedFailed(RuntimeException("api token not available"))
			return
		}

		val borrowCode = borrowCode
		if (borrowCode == null) {
			onBikeBorrowedFailed(RuntimeException("borrow code not available"))
			return
		}

		if (!PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
			requestPermissions(PermissionRequest(BaseApplication.PERMISSIONS_LOCATION, 2))
			onBikeBorrowedFailed(RuntimeException("location permission not granted"))
			return
		}

		// Dismissed by onBikeBorrowedSuccess or onBikeBorrowedFailed.
		showProgressDialog()

		disposables.add(dataManager.borrowBikeRx(borrowCode, answerId)
				.subscribeOn(Schedulers.io())
				.subscribe({ vehicle ->
					val lockCode = vehicle?.loan?.lockCode
					// Without a lock code the bike is opened over Bluetooth using the loan's lock
					// device. With no lock device there is nothing to open, and the borrow has
					// still succeeded.
					if (lockCode == null) {
						BaseApplication.getInstance().getBleManager().initBluetooth(baseActivity, vehicle)
						// The elvis fallback fires both when loan is null and when loan has no
						// lockDevice, because the inner let then yields null. When a lock device
						// exists, success is reported only after the lock attempt finishes.
						vehicle.loan?.let {
							it.lockDevice?.let {
								BaseApplication.getInstance().getBleManager().openLock2(it.id, it.secret)
										.subscribeOn(AndroidSchedulers.mainThread())
										.subscribe({
											baseActivity.runOnUiThread {
												onBikeBorrowedSuccess(vehicle)
											}
										}, {
											// the vehicle is already borrowed even if the lock could not be opened
											baseActivity.runOnUiThread {
												onBikeBorrowedSuccess(vehicle)
											}
										})
							}
						} ?: baseActivity.runOnUiThread { onBikeBorrowedSuccess(vehicle) }
					} else {
						// With a lock code present, no Bluetooth step runs and success is reported
						// directly.
						baseActivity.runOnUiThread {
							onBikeBorrowedSuccess(vehicle)
						}
					}
				}, { error ->
					baseActivity.runOnUiThread { onBikeBorrowedFailed(error) }
				}))
	}

	protected fun onBikeBorrowedSuccess(vehicle: VehicleWithDetail) {
		// Flags trackables for reload; the screen finishes with RESULT_OK before the bus events
		// are posted.
		dataManager.shouldRefreshTrackables = true

		dismissProgressDialog()

		finish(Activity.RESULT_OK, null)
		BaseApplication.getInstance().getBus().post(LockCodeEvent())
		BaseApplication.getInstance().getBus().post(BorrowedBikeAvailableEvent())

		val preferencesManager = PreferencesManager.getInstance()
		preferencesManager.setFirstTimeBorrow(false)

		val account = dataManager.cashedAccount
		val vehicles = dataManager.getRentedVehicles(false)
		// Example: with three rented vehicles and GPS tracking on, the first two get refreshed
		// notifications and the third gets a tracking service; with tracking off, all three get
		// notifications.
		if (account != null && vehicles != null) {
			if (account.userGpsTracking) {
				NotificationUtils.refreshNotifications(baseActivity, vehicles.dropLast(1))
				startTrackingService(vehicles.last())
			} else {
				NotificationUtils.refreshNotifications(baseActivity, vehicles)
			}
		}
	}

	protected fun onBikeBorrowedFailed(throwable: Throwable) {
		dismissProgressDialog()

		// Being offline or a connection error on a CustomApiError only shows the connection
		// snackbar.
		if (throwable is CustomApiError && !throwable.isOnline || throwable is CustomApiError && throwable.connectionError) {
			showSnackbarError(getString(R.string.error_connection))

		} else {
			// If there is no HTTP error response, nothing further is shown; the progress dialog is
			// already dismissed.
			val response = RxUtils.getRxErrorResponse(throwable) ?: return
			when (response.code()) {
				// A 409 body parsed as BikeConflictError becomes a question; accepting it calls
				// borrowBike again with the chosen answer id.
				409 -> {
					val bikeConflictError = ErrorUtils.parseError(BikeConflictError::class.java, response.errorBody())
					if (bikeConflictError != null) {
						showQuestionDialog(bikeConflictError)
					} else {
						showUnknownFailureError()
					}
				}
				// 403 and 404 bodies are shown as a titled message dialog; unparseable bodies fall
				// back to the generic borrow error.
				403, 404 -> {
					val messageError = ErrorUtils.parseError(MessageError::class.java, response.errorBody())
					if (messageError != null) {
						showMessageDialog(messageError)
					} else {
						showUnknownFailureError()
					}
				}
				else -> showUnknownFailureError()
			}
		}
	}

	override fun onQuestionDialogCancel() {}

	override fun onQuestionDialogAccept(questionNumber: Int, answerId: Int?) {
		borrowBike(answerId)
	}

	override fun onLeftButtonClicked() {
		// not used
	}

	override fun onRightButtonClicked() {
		// not used
	}

	override fun onDismiss() {
		// not used
	}

	/**
	 * Starts location updates for the given vehicle id and logs the completion, failure and
	 * success of the returned task.
	 */
	private fun startTrackingService(vehicle: VehicleWithDetail) {
		val task = LocationUpdatesBroadcastReceiver.start(applicationContext, vehicle.id)

		task.addOnCompleteListener {
			Log.e("startTrackingService", "complete")
		}

		task.addOnFailureListener {
			Log.e("startTrackingService", "failure")
		}

		task.addOnSuccessListener {
			Log.e("startTrackingService", "success")
		}
	}

	private fun showUnknownFailureError() {
		showSnackbarError(getString(R.string.error_borrow_common))
	}

	private fun showQuestionDialog(bikeConflictError: BikeConflictError) {
		val dialog = CommonQuestionDialog.newInstance(-123, bikeConflictError)
		dialog.setQuestionDialogListener(this)
		val fragmentManager = baseFragment.fragmentManager!!
		dialog.show(fragmentManager, CommonQuestionDialog.TAG)
	}

	private fun showMessageDialog(messageError: MessageError) {
		val dialog = MessageDialogFragment.newInstance(
				R.drawable.ic_dialog_cycle, messageError.messageTitle, messageError.message)
		dialog.setButtonCallback(this)
		val fragmentManager = baseFragment.fragmentManager!!
		dialog.show(fragmentManager, MessageDialogFragment::class.java.name)
	}
}
