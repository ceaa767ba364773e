/*
 * Gives typed access to the fragment_borrow_qr layout, exposing a close ImageView, a torch
 * ImageView, a rent-with-code TextView, a CameraSourcePreview and a bindable BorrowQrPresenter.
 * All inflate and bind overloads pass R.layout.fragment_borrow_qr to ViewDataBinding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The four views are
 * fixed by the constructor, while the presenter can change through the subclass's setPresenter and
 * is read back with getPresenter.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.varvet.barcodereadersample.camera.CameraSourcePreview;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.BorrowQrPresenter;

public abstract class FragmentBorrowQrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRentWithCode;

  @NonNull
  public final ImageView btnTorch;

  /**
   * Camera preview view from the barcode reader library, resolved by id like the other fields.
   */
  @NonNull
  public final CameraSourcePreview preview;

  @Bindable
  protected BorrowQrPresenter mPresenter;

  /**
   * The subclass supplies the views in this order, each cast from its mapped slot, and they are
   * stored unchanged.
   */
  protected FragmentBorrowQrBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, TextView btnRentWithCode, ImageView btnTorch, CameraSourcePreview preview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRentWithCode = btnRentWithCode;
    this.btnTorch = btnTorch;
    this.preview = preview;
  }

  /**
   * The subclass in this document only assigns mPresenter.
   */
  public abstract void setPresenter(@Nullable BorrowQrPresenter presenter);

  @Nullable
  public BorrowQrPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentBorrowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated views to root.
    return ViewDataBinding.<FragmentBorrowQrBinding>inflateInternal(inflater, R.layout.fragment_borrow_qr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBorrowQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBorrowQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the views are not attached and the root gets no parent layout params.
    return ViewDataBinding.<FragmentBorrowQrBinding>inflateInternal(inflater, R.layout.fragment_borrow_qr, null, false, component);
  }

  public static FragmentBorrowQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBorrowQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_borrow_qr.
    return (FragmentBorrowQrBinding)bind(component, view, R.layout.fragment_borrow_qr);
  }
}
