/*
 * Abstract view binding for the fragment_map layout: it exposes sixteen views as final fields,
 * including the MapView, a web view with its container, the progress bar, several buttons and
 * containers, two RentedVehicleView slots, the type filter and the bottom sheet. It also holds a
 * nullable MapPresenter that the subclass assigns. The inflate overloads build the tree from this
 * layout id, and the bind overloads wrap an existing view. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated twin.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.MapPresenter;
import cz.ralrara.app.view.BottomSheetView;
import cz.ralrara.app.view.RentedVehicleView;
import cz.ralrara.app.view.VehicleTypeFilterView;
import cz.ralrara.app.view.a_redesign.BannerWebView;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetView bottomSheet;

  @NonNull
  public final Button btnBorrow;

  @NonNull
  public final ImageView btnCenterMap;

  @NonNull
  public final Button btnVehicleTypeFilter;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RentedVehicleView firstBorrowedVehicle;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button redbullOwnVehicleBtn;

  @NonNull
  public final Button redbullRekoloBtn;

  @NonNull
  public final LinearLayout redbullVehiclePicker;

  @NonNull
  public final RentedVehicleView secondBorrowedVehicle;

  @NonNull
  public final VehicleTypeFilterView vehicleTypeFilter;

  /**
   * A MapView relays lifecycle calls only when its owner invokes them, so the code that holds this
   * binding must forward those calls.
   */
  @NonNull
  public final MapView viewMap;

  @NonNull
  public final BannerWebView webview;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Protected so the subclass setter can write it; it is null until set.
   */
  @Bindable
  protected MapPresenter mPresenter;

  /**
   * The sixteen view parameters are in field-name order, from bottomSheet to webviewContainer,
   * while the subclass numbers its slots in layout order. The subclass must therefore pick slots
   * by name: for example, bottomSheet is the first parameter but slot 16.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomSheetView bottomSheet, Button btnBorrow, ImageView btnCenterMap, Button btnVehicleTypeFilter, LinearLayout buttonsContainer, RentedVehicleView firstBorrowedVehicle, LinearLayout mainContainer, ProgressBar progressBar, Button redbullOwnVehicleBtn, Button redbullRekoloBtn, LinearLayout redbullVehiclePicker, RentedVehicleView secondBorrowedVehicle, VehicleTypeFilterView vehicleTypeFilter, MapView viewMap, BannerWebView webview, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnBorrow = btnBorrow;
    this.btnCenterMap = btnCenterMap;
    this.btnVehicleTypeFilter = btnVehicleTypeFilter;
    this.buttonsContainer = buttonsContainer;
    this.firstBorrowedVehicle = firstBorrowedVehicle;
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.redbullOwnVehicleBtn = redbullOwnVehicleBtn;
    this.redbullRekoloBtn = redbullRekoloBtn;
    this.redbullVehiclePicker = redbullVehiclePicker;
    this.secondBorrowedVehicle = secondBorrowedVehicle;
    this.vehicleTypeFilter = vehicleTypeFilter;
    this.viewMap = viewMap;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Left abstract so the concrete class decides what setting a presenter does beyond storing it.
   */
  public abstract void setPresenter(@Nullable MapPresenter presenter);

  @Nullable
  public MapPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; parent and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes the component to inflateInternal, which uses it for the binding it creates.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_map, because the lookup is keyed on
    // that layout id.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
