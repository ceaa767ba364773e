// Stand-in for the barcode-reader sample's CameraSource (sample code copied into apps, not a
// library; it drives the device camera): what is in front of the lens is the picture put in
// `scene` (by a test or a try). While started, the source hands it to the detector as a frame at
// the requested rate, on a thread of its own as the real one does.
package com.varvet.barcodereadersample.camera;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    /** The picture in front of the camera; null shows nothing. */
    public static volatile Bitmap scene;

    private Detector<?> detector;
    private float fps = 30f;
    private String flashMode;
    private volatile Thread frameThread;

    public void start() {
        if (frameThread != null) return;
        Thread thread = new Thread(this::deliverFrames, "camera-frames");
        thread.setDaemon(true);
        frameThread = thread;
        thread.start();
    }

    public void stop() {
        Thread thread = frameThread;
        frameThread = null;
        if (thread != null) thread.interrupt();
    }

    public void release() {
        stop();
        detector.release();
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    private void deliverFrames() {
        while (frameThread == Thread.currentThread()) {
            Bitmap picture = scene;
            if (picture != null) detector.receiveFrame(new Frame.Builder().setBitmap(picture).build());
            try {
                Thread.sleep((long) (1000 / fps));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static class Builder {
        private final CameraSource source = new CameraSource();

        public Builder(Context context, Detector<?> detector) {
            source.detector = detector;
        }

        // The scene needs no lens, preview size or focus: these three only keep the builder's form.
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setFocusMode(String mode) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
