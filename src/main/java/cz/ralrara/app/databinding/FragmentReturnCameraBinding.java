/*
 * Abstract binding holding typed references to the nine views of layout fragment_return_camera,
 * including a fotoapparat CameraView, a progress bar and state text. Its static inflate and bind
 * methods return this type. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those pass the fragment_return_camera id to
 * ViewDataBinding's inflateInternal or bind. A subclass looks the views up and hands them to the
 * constructor, which stores each one in a final field.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentReturnCameraBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;

    /**
     * Preview surface from the fotoapparat library; this binding only exposes it and configures
     * nothing.
     */
    @NonNull
    public final io.fotoapparat.view.CameraView camera;

    @NonNull
    public final android.widget.LinearLayout cameraToolbar;

    @NonNull
    public final android.widget.RelativeLayout controlsContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView manualReturnButton;

    /**
     * ContentLoadingProgressBar, exposed as found; all showing and hiding is left to the caller.
     */
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    @NonNull
    public final android.widget.FrameLayout stateBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stateText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView takePhotoButton;

    protected FragmentReturnCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backButton, io.fotoapparat.view.CameraView camera
        , android.widget.LinearLayout cameraToolbar, android.widget.RelativeLayout controlsContainer
        , androidx.appcompat.widget.AppCompatTextView manualReturnButton, androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.FrameLayout stateBackground, androidx.appcompat.widget.AppCompatTextView stateText
        , androidx.appcompat.widget.AppCompatImageView takePhotoButton
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.camera = camera;
        this.cameraToolbar = cameraToolbar;
        this.controlsContainer = controlsContainer;
        this.manualReturnButton = manualReturnButton;
        this.progressBar = progressBar;
        this.stateBackground = stateBackground;
        this.stateText = stateText;
        this.takePhotoButton = takePhotoButton;
    }

    // Inflate methods
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view with no parent layout
        // params.
        return (cz.ralrara.app.databinding.FragmentReturnCameraBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentReturnCameraBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_return_camera, null, false, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and attachToRoot true also adds the inflated view to root.
        return (cz.ralrara.app.databinding.FragmentReturnCameraBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentReturnCameraBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_return_camera, root, attachToRoot, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding bind(@NonNull View view) {
        // Binds an existing view hierarchy using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the fragment_return_camera id on an existing view and casts it
        // to this type.
        return (cz.ralrara.app.databinding.FragmentReturnCameraBinding)bind(component, view, cz.ralrara.app.R.layout.fragment_return_camera);
    }
}
