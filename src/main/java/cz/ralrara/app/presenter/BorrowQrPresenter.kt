/*
 * Scans QR codes with the back camera to start a bike borrow, and falls back to the code-entry
 * screen when camera permission is refused or the barcode detector is not operational. onCreate
 * wires the buttons and then either builds the camera source or requests permission, and a granted
 * permission result builds it later. onResume starts the preview with that source, onPause stops
 * it and onDestroy releases it. The detector callback stores the scanned vehicle value in
 * vehicleQrCode, which borrowCode turns into a QR BorrowCode, and then calls borrowBike.
 * Cancelling or dismissing the dialog clears the value so that a new scan is accepted.
 */
package cz.ralrara.app.presenter

import android.content.Context
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.varvet.barcodereadersample.camera.CameraSource

import cz.ralrara.app.R
import cz.ralrara.app.activity.a_redesign.HostActivity
import cz.ralrara.app.api.model.bike.BorrowCode
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.bus.PermissionRequest
import cz.ralrara.app.core.bus.PermissionsResultEvent
import cz.ralrara.app.databinding.FragmentBorrowQrBinding
import cz.ralrara.app.fragment.a_redesign.BorrowFragment
import cz.ralrara.app.utils.PermissionUtils

import java.io.IOException

/**
 * Presenter managing QR borrow screen
 */
class BorrowQrPresenter(dataBinding: FragmentBorrowQrBinding) :
    BaseBorrowPresenter<FragmentBorrowQrBinding>(dataBinding) {
    /**
     * read QR code, used during borrow bike process
     */
    private var vehicleQrCode: String? = null

    /**
     * vibrator for immediate feedback when QR code is successfully scanned
     */
    private val vibrator: Vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Set only once permission is granted and the detector is operational, and set back to null if
     * starting the preview fails; while it is null, the torch button and startCameraSource do
     * nothing.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Stays null until a scanned QR code passes the host, path and vehicle check, so no borrow
     * code exists before a valid scan.
     */
    override val borrowCode: BorrowCode? get() {
        return if (vehicleQrCode == null) {
            null
        } else BorrowCode(BorrowCode.Type.QR.value, vehicleQrCode!!)
    }

    override fun onCreate() {
        super.onCreate()
        // The close button finishes the host activity, so baseActivity must already be set when it
        // is tapped.
        dataBinding.btnClose.setOnClickListener(View.OnClickListener { v: View? -> baseActivity!!.finish() })
        dataBinding.btnTorch.setOnClickListener(View.OnClickListener { v: View? ->
            if (cameraSource != null) {
                // The current mode is read and the opposite is written: FLASH_MODE_OFF becomes
                // FLASH_MODE_TORCH, and a second tap turns the torch off again.
                cameraSource!!.setFlashMode(
                    when (cameraSource!!.getFlashMode()) {
                        // A null flash mode (none set when the source was built) counts as off,
                        // so the torch is only ever toggled between torch and off.
                        null -> Camera.Parameters.FLASH_MODE_TORCH
                        Camera.Parameters.FLASH_MODE_TORCH -> Camera.Parameters.FLASH_MODE_OFF
                        else -> Camera.Parameters.FLASH_MODE_TORCH
                    }
                )
            }
        })
        dataBinding.btnRentWithCode.setOnClickListener(View.OnClickListener { view ->
            switchToBorrowWithCode()
        })
        // The camera is built here only if permission is already granted; otherwise it is built
        // when the result reaches onRequestPermissionsResult.
        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_CAMERA)) {
            createCameraSource()
        } else {
            requestPermissions(PermissionRequest(BaseApplication.PERMISSIONS_CAMERA, 2))
        }
    }

    override fun onResume() {
        super.onResume()
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera while the screen is hidden, and the next onResume starts it again with
        // the same cameraSource.
        dataBinding.preview.stop()
    }

    override fun onDestroy() {
        // Releases the preview's camera resources before the base class tears down.
        dataBinding?.preview?.release()
        super.onDestroy()
    }

    override fun onQuestionDialogCancel() {
        super.onQuestionDialogCancel()
        // Clearing the held code lets the detector accept scans again, because the callback
        // ignores every detection while a code is held.
        vehicleQrCode = null
    }

    override fun onDismiss() {
        super.onDismiss()
        vehicleQrCode = null
    }

    override fun onRequestPermissionsResult(permissionsResult: PermissionsResultEvent) {
        super.onRequestPermissionsResult(permissionsResult)
        // Only results that include the camera permission are handled; if the permission is
        // denied, the user is moved to manual code entry.
        if (permissionsResult.containCameraPermission()) {
            if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_CAMERA)) {
                createCameraSource()
            } else {
                switchToBorrowWithCode()
            }
        }
    }

    /**
     * create camera source in order to allow scanning of QR code
     */
    private fun createCameraSource() {
        val detector: BarcodeDetector =
            BarcodeDetector.Builder(applicationContext).setBarcodeFormats(Barcode.QR_CODE).build()
        // When the detector is not operational, scanning cannot work, so manual code entry
        // replaces this screen and no camera source is built.
        if (!detector.isOperational()) {
            switchToBorrowWithCode()
            return
        }
        detector.setProcessor(object : Detector.Processor<Barcode > {
            override fun receiveDetections(detections: Detector.Detections<Barcode >) {
                // Loops over every detection in a frame; the first valid code returns, so later
                // items in the same frame are skipped.
                for (i in 0 until detections.getDetectedItems().size()) {
                    val uri = Uri.parse(detections.getDetectedItems().valueAt(i).rawValue)
                    if (vehicleQrCode == null) {
                        // A code without the vehicle parameter is ignored, as getQueryParameter
                        // returns null for it.
                        if (uri.host == "app.rentals.example" && uri.path == "/app/rent" && uri.getQueryParameter("vehicle") != null) {
                            vehicleQrCode = uri.getQueryParameter("vehicle")
                            // borrowCode now returns a QR BorrowCode built from the value stored
                            // just above.
                            borrowBike(null)
                            if (vibrator.hasVibrator()) {
                                // Before API 26, only the duration overload exists; from O onward,
                                // a one-shot effect of 200 ms at amplitude 255, the maximum, is
                                // used.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    vibrator.vibrate(200)
                                } else {
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(
                                            200,
                                            255
                                        )
                                    )
                                }
                            }
                            return
                        } else if (uri.host == "lime.bike") {
                            // A code from this other recognised host only shows an info snackbar,
                            // and vehicleQrCode stays null, so scanning goes on.
                            showSnackbarInfo(getString(R.string.borrow_qr_lime))
                        }
                    }
                }
            }

            override fun release() {}
        })
        // Requests the back camera with a 1600x1600 preview at 24 fps and continuous focus, and
        // sets no flash mode, so the torch starts off.
        cameraSource = CameraSource.Builder(applicationContext, detector)
            .setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedPreviewSize(1600, 1600)
            .setRequestedFps(24.0f).setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .setFlashMode(null).build()
    }

    /**
     * start camera source, used for scanning QR
     */
    @Throws(SecurityException::class)
    private fun startCameraSource() {
        if (cameraSource != null) {
            try {
                // If start throws an IOException, the source is released and set to null, so later
                // resumes skip it and the torch button does nothing.
                dataBinding.preview.start(cameraSource)
            } catch (e: IOException) {
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    /**
     * switch to [BorrowFragment]
     */
    private fun switchToBorrowWithCode() {
        // Used by the code button and as the fallback when the camera permission is denied or the
        // detector is unusable.
        startActivity(HostActivity.getHostIntent(BorrowFragment::class.java, false), true)
    }
}
