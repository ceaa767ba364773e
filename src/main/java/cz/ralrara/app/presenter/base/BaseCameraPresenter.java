/*
 * Provides an abstract presenter that shows a back-camera preview in a CameraView supplied by the
 * subclass. It takes one photo when the subclass's button is clicked and hands the path of the
 * rotated file to onPictureTaken. onCreate builds the camera through initCamera only if camera
 * permissions are held; otherwise a permission request goes out and onRequestPermissionsResult
 * builds the camera later. onResume and onPause start and stop the preview, and once a picture is
 * taken the mPictureTaken flag keeps onResume from starting it again.
 */
package cz.ralrara.app.presenter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.utils.BitmapUtils;
import cz.ralrara.app.utils.PermissionUtils;
import cz.ralrara.app.utils.ScreenUtils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseCameraPresenter<DB extends ViewDataBinding> extends BaseReturnPresenter<DB> {

    private static final String TAG = BaseCameraPresenter.class.getSimpleName();

    protected CameraView cameraView;

    /**
     * Set once the first permission result that contains the camera permission has been handled;
     * after that, later results rebuild the camera only while mFotoapparat is still null.
     */
    private boolean mPermissionRequestTriggered = false;
    /**
     * Set after the first saved photo and never cleared in this class, so the preview stays
     * stopped across later resumes.
     */
    private boolean mPictureTaken = false;

    /**
     * Target photo width in pixels, passed to getClosestResolution.
     */
    private static final int PREFERRED_IMAGE_WIDTH = 768;

    private Fotoapparat mFotoapparat;

    public BaseCameraPresenter(DB viewDataBinding) {
        super(viewDataBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCamera();

        // Nastavit paddingy layoutu ovladani fotaku
        ViewGroup cameraControls = getControlsContainer();
        if (cameraControls != null) {
            // Top padding becomes the status bar height and bottom padding the soft buttons bar
            // height, so the controls stay clear of both system bars; left and right padding are
            // kept.
            cameraControls.setPadding(cameraControls.getPaddingLeft(), ScreenUtils.getStatusBarHeight(), cameraControls.getPaddingRight(), ScreenUtils.getSoftButtonsBarHeight(getBaseActivity()));
        }

        // Take photo button
        View takePhotoButton = getTakePhotoButton();
        if (takePhotoButton != null) {
            takePhotoButton.setOnClickListener(v -> {
                if (checkCameraPermissions()) {
                    // With no camera built yet, the click retries the setup instead of taking a
                    // picture.
                    if (mFotoapparat == null) {
                        initCamera();
                    } else {
                        // Disabled before capture so further clicks cannot start a second picture;
                        // this class never enables it again.
                        takePhotoButton.setEnabled(false);
                        final File imageFile = BitmapUtils.createFile(getBaseActivity(), "bike.jpg");
                        // When saving finishes, the file is rotated by 90 degrees, the path of the
                        // file returned by rotateImageFile goes to the subclass, and only then is
                        // the preview stopped.
                        mFotoapparat.takePicture().saveToFile(imageFile).whenDone(unit -> {
                                    mPictureTaken = true;
                                    onPictureTaken(BitmapUtils.rotateImageFile(imageFile, 90, getBaseActivity()).getPath());
                                    mFotoapparat.stop();
                                }
                        );
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // After a picture the preview stays stopped; if no camera was built, the exception
            // from the null field is caught and printed, so resuming without permission does not
            // crash.
            if (!mPictureTaken) {
                mFotoapparat.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Called even when no camera exists; that exception is caught here as in onResume.
            mFotoapparat.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera
     */
    private void initCamera() {
        // The view is fetched on every call, even when permissions are missing and no camera is
        // built.
        cameraView = getCameraView();

        if (checkCameraPermissions()) {
            mFotoapparat = Fotoapparat.with(getBaseActivity())
                    .into(cameraView)                                           // view which will draw the camera preview
                    .previewScaleType(ScaleType.CenterCrop)                      // we want the preview to fill the view
                    .photoResolution(resolutions -> {
                        List<Resolution> resList = new ArrayList<>();
                        for (Resolution res : resolutions) {
                            resList.add(res);
                        }
                        // The search in getClosestResolution expects widths in ascending order, so
                        // the supported list is copied and reversed before it is searched.
                        Collections.reverse(resList);
                        return getClosestResolution(resList, PREFERRED_IMAGE_WIDTH);
                    })                                                          // resolution with width closest to the preferred one
                    .lensPosition(LensPositionSelectorsKt.back())               // we want back camera
                    .flash(SelectorsKt.firstAvailable(                          // (optional) we want to have the best fitting flash mode
                            FlashSelectorsKt.autoRedEye(),
                            FlashSelectorsKt.autoFlash(),
                            FlashSelectorsKt.off()))
                    .cameraErrorCallback(e -> e.printStackTrace())
                    .logger(LoggersKt.loggers(                                  // log camera events to logcat
                            LoggersKt.logcat()))
                    .build();
        } else {
            new Exception("Missing camera permissions").printStackTrace();
        }
    }

    /**
     * Binary search over a list sorted by ascending width. A value below the first or above the
     * last width returns that end, and an exact match returns itself; otherwise the entry at hi,
     * the widest one under the value, is returned. Example with widths 640, 720, 1024, 1280 and
     * value 768: mid 1 (720) moves lo to 2, mid 2 (1024) moves hi to 1, the loop ends and 720 is
     * returned. An empty list gives null.
     */
    private static Resolution getClosestResolution(List<Resolution> list, float value) {
        if (list.size() == 0) {
            return null;
        }

        // If the value is lower than the lowest in list
        if (value < list.get(0).width) {
            return list.get(0);
        }

        // If the value is higher than the highest in list
        if (value > list.get(list.size() - 1).width) {
            return list.get(list.size() - 1);
        }

        int lo = 0;
        int hi = list.size() - 1;

        while (lo <= hi) {
            final int mid = (hi + lo) / 2;

            if (value < list.get(mid).width) {
                hi = mid - 1;
            } else if (value > list.get(mid).width) {
                lo = mid + 1;
            } else {
                return list.get(mid);
            }
        }

        // lo == hi + 1  (so the value is between lo and hi)
        return list.get(hi);
    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent permissionResult) {
        super.onRequestPermissionsResult(permissionResult);

        // Only the first result that includes the camera permission rebuilds the camera. Later
        // results build it only if it is still missing, as after a first refusal.
        if (permissionResult.containCameraPermission() && (!mPermissionRequestTriggered || mFotoapparat == null)) {
            mPermissionRequestTriggered = true;
            initCamera();
        }
    }

    protected boolean checkCameraPermissions() {
        // Returns false and requests the camera permissions when any is missing; the answer
        // arrives later through onRequestPermissionsResult.
        if (!PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_CAMERA)) {
            requestPermissions(new PermissionRequest(BaseApplication.PERMISSIONS_CAMERA, 2));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Abstract methods for camera layout
     */
    protected abstract CameraView getCameraView();

    protected abstract View getTakePhotoButton();

    protected abstract ViewGroup getControlsContainer();

    protected abstract void onPictureTaken(String imagePath);
}
