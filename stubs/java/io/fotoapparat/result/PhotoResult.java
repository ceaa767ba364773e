// Stand-in for Fotoapparat's PhotoResult (io.fotoapparat 2.x, not served): the picture taken is a
// solid grey image at the photo resolution, saved as a JPEG where the caller asks.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.parameter.Resolution;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;

public class PhotoResult {

    private final Resolution resolution;
    private final FotoapparatBuilder.CameraErrorListener errorListener;

    public PhotoResult(Resolution resolution, FotoapparatBuilder.CameraErrorListener errorListener) {
        this.resolution = resolution;
        this.errorListener = errorListener;
    }

    public PendingResult<Unit> saveToFile(File file) {
        Bitmap picture = Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new PendingResult<>(Unit.INSTANCE);
        } catch (IOException e) {
            errorListener.onError(e);
            return new PendingResult<>(null);
        }
    }
}
