// Stand-in for the Fotoapparat camera library (io.fotoapparat 2.x, not served): no camera runs
// here, so the selectors pick from the options of a plain phone camera and a picture is a solid
// grey JPEG at the photo resolution picked.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.result.PhotoResult;

import java.util.Arrays;

public class Fotoapparat {

    private final FotoapparatBuilder config;
    private final String lensPosition;
    private final String flashMode;
    private final Resolution photoResolution;

    Fotoapparat(FotoapparatBuilder config) {
        this.config = config;
        lensPosition = config.lensPosition.invoke(Arrays.asList("back", "front"));
        flashMode = config.flash.invoke(Arrays.asList("off", "auto", "torch"));
        // listed largest first, as the library lists them
        photoResolution = config.photoResolution.invoke(Arrays.asList(new Resolution(640, 480), new Resolution(320, 240)));
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        if (lensPosition == null) {
            config.cameraErrorCallback.onError(new Exception("No camera at the selected lens position"));
            return;
        }
        config.logger.log("start: " + lensPosition + " camera, flash " + flashMode + ", preview " + config.scaleType);
    }

    public void stop() {
        config.logger.log("stop");
    }

    public PhotoResult takePicture() {
        config.logger.log("takePicture " + photoResolution.width + "x" + photoResolution.height);
        return new PhotoResult(photoResolution, config.cameraErrorCallback);
    }
}
