/*
 * Abstract binding for layout fragment_return_map, holding typed references to a Google Maps
 * MapView, the return button, a note field and the surrounding containers. It also holds the
 * nested MapReturnBikeBinding of an included layout. The constructor stores each view and links
 * the nested binding to this one through setContainedBinding. The static inflate and bind methods
 * return this type. Overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass this layout id to ViewDataBinding.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentReturnMapBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnCenterMap;

    @NonNull
    public final android.widget.Button btnReturnBike;

    @NonNull
    public final android.widget.TextView exactPosition;

    @NonNull
    public final android.widget.FrameLayout layoutBottom;

    @NonNull
    public final android.widget.FrameLayout layoutMap;

    @NonNull
    public final android.widget.RelativeLayout layoutTop;

    /**
     * The binding of the included map_return_bike layout rather than a plain view; the subclass
     * takes it from the slot that sIncludes reserves.
     */
    @Nullable
    public final cz.ralrara.app.databinding.MapReturnBikeBinding mapReturnBike;

    @NonNull
    public final android.widget.TextView returningBikeHere;

    @NonNull
    public final android.widget.TextView specifyExactPosition;

    @NonNull
    public final android.widget.EditText txtNote;

    /**
     * Google Maps MapView, exposed only; this binding forwards none of its lifecycle calls.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView viewMap;

    protected FragmentReturnMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnCenterMap, android.widget.Button btnReturnBike
        , android.widget.TextView exactPosition, android.widget.FrameLayout layoutBottom
        , android.widget.FrameLayout layoutMap, android.widget.RelativeLayout layoutTop
        , cz.ralrara.app.databinding.MapReturnBikeBinding mapReturnBike, android.widget.TextView returningBikeHere
        , android.widget.TextView specifyExactPosition, android.widget.EditText txtNote
        , com.google.android.gms.maps.MapView viewMap
    ) {
        // _localFieldCount is 1 from the subclass: field 0 is the included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCenterMap = btnCenterMap;
        this.btnReturnBike = btnReturnBike;
        this.exactPosition = exactPosition;
        this.layoutBottom = layoutBottom;
        this.layoutMap = layoutMap;
        this.layoutTop = layoutTop;
        this.mapReturnBike = mapReturnBike;
        // Makes this binding the container of mapReturnBike, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.mapReturnBike);
        this.returningBikeHere = returningBikeHere;
        this.specifyExactPosition = specifyExactPosition;
        this.txtNote = txtNote;
        this.viewMap = viewMap;
    }

    // Inflate methods
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false yields a detached root view without parent layout
        // params.
        return (cz.ralrara.app.databinding.FragmentReturnMapBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentReturnMapBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_return_map, null, false, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and attachToRoot true also attaches the inflated view to
        // it.
        return (cz.ralrara.app.databinding.FragmentReturnMapBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentReturnMapBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_return_map, root, attachToRoot, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding bind(@NonNull View view) {
        // Binds an already inflated hierarchy using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentReturnMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view using the fragment_return_map id and casts the result.
        return (cz.ralrara.app.databinding.FragmentReturnMapBinding)bind(component, view, cz.ralrara.app.R.layout.fragment_return_map);
    }
}
