/*
 * Gives typed access to the fragment_borrow layout, exposing the borrow Button, the close
 * ImageView, the binding of an included view_code layout and a bindable BorrowPresenter. Every
 * inflate and bind overload passes R.layout.fragment_borrow to ViewDataBinding. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The constructor registers
 * txtBikeCode as a contained binding, which ties the included layout's binding to this one.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.BorrowPresenter;

public abstract class FragmentBorrowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBorrow;

  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the included layout's own binding, not a view; the views inside view_code are reached
   * through it.
   */
  @Nullable
  public final ViewCodeBinding txtBikeCode;

  @Bindable
  protected BorrowPresenter mPresenter;

  protected FragmentBorrowBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBorrow, ImageView btnClose, ViewCodeBinding txtBikeCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBorrow = btnBorrow;
    this.btnClose = btnClose;
    this.txtBikeCode = txtBikeCode;
    // Makes this binding the container of the included one, so rebind requests raised by the
    // included layout are routed through this binding. It must run after the field is assigned.
    setContainedBinding(this.txtBikeCode);
  }

  /**
   * The subclass in this document only stores the value in mPresenter.
   */
  public abstract void setPresenter(@Nullable BorrowPresenter presenter);

  @Nullable
  public BorrowPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentBorrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated views to root.
    return ViewDataBinding.<FragmentBorrowBinding>inflateInternal(inflater, R.layout.fragment_borrow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so nothing is attached and the root receives no parent layout params.
    return ViewDataBinding.<FragmentBorrowBinding>inflateInternal(inflater, R.layout.fragment_borrow, null, false, component);
  }

  public static FragmentBorrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBorrowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_borrow.
    return (FragmentBorrowBinding)bind(component, view, R.layout.fragment_borrow);
  }
}
