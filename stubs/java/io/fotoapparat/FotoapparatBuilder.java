// Stand-in for Fotoapparat's builder (io.fotoapparat 2.x, not served): the configuration the app sets.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.view.CameraView;

import kotlin.jvm.functions.Function1;

public class FotoapparatBuilder {

    public interface CameraErrorListener {
        void onError(Exception e);
    }

    final Context context;
    /**
     * Each setting stays null until set, so build() fails without the lens, flash and
     * photo-resolution selectors, while the library gives every setting a default.
     */
    CameraView view;
    ScaleType scaleType;
    Function1<? super Iterable<Resolution>, ? extends Resolution> photoResolution;
    Function1<? super Iterable<String>, ? extends String> lensPosition;
    Function1<? super Iterable<String>, ? extends String> flash;
    CameraErrorListener cameraErrorCallback;
    Logger logger;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView view) {
        this.view = view;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FotoapparatBuilder photoResolution(Function1<? super Iterable<Resolution>, ? extends Resolution> selector) {
        photoResolution = selector;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<? super Iterable<String>, ? extends String> selector) {
        lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder flash(Function1<? super Iterable<String>, ? extends String> selector) {
        flash = selector;
        return this;
    }

    public FotoapparatBuilder cameraErrorCallback(CameraErrorListener callback) {
        cameraErrorCallback = callback;
        return this;
    }

    public FotoapparatBuilder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public Fotoapparat build() {
        return new Fotoapparat(this);
    }
}
