/*
 * Gives typed access to the fragment_borrow_own_vehicle layout, which exposes no views here and
 * carries one bindable BorrowOwnVehiclePresenter variable. Every inflate and bind overload passes
 * R.layout.fragment_borrow_own_vehicle to ViewDataBinding and casts the result to this type. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The subclass implements
 * setPresenter, and getPresenter returns whatever was last stored in mPresenter.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.BorrowOwnVehiclePresenter;

public abstract class FragmentBorrowOwnVehicleBinding extends ViewDataBinding {
  @Bindable
  protected BorrowOwnVehiclePresenter mPresenter;

  /**
   * _localFieldCount is the number of observed fields; the subclass in this document passes 0.
   */
  protected FragmentBorrowOwnVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass in this document only assigns mPresenter.
   */
  public abstract void setPresenter(@Nullable BorrowOwnVehiclePresenter presenter);

  @Nullable
  public BorrowOwnVehiclePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentBorrowOwnVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowOwnVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are added to root.
    return ViewDataBinding.<FragmentBorrowOwnVehicleBinding>inflateInternal(inflater, R.layout.fragment_borrow_own_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBorrowOwnVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowOwnVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attaching leaves the root without layout params from a parent.
    return ViewDataBinding.<FragmentBorrowOwnVehicleBinding>inflateInternal(inflater, R.layout.fragment_borrow_own_vehicle, null, false, component);
  }

  public static FragmentBorrowOwnVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBorrowOwnVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_borrow_own_vehicle.
    return (FragmentBorrowOwnVehicleBinding)bind(component, view, R.layout.fragment_borrow_own_vehicle);
  }
}
