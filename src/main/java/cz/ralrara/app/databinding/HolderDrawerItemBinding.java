/*
 * Declares the drawer-item binding with a divider view, icon, row layout and title, plus static
 * ways to obtain one. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.holder_drawer_item, and the shorter ones supply DataBindingUtil's default component.
 * bind instead wraps a view that is already inflated from that layout. The four view fields are
 * final and set once by the protected constructor, which a concrete subclass calls.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class HolderDrawerItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView title;

  protected HolderDrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      AppCompatImageView image,
      LinearLayout layout,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @NonNull
  public static HolderDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<HolderDrawerItemBinding>inflateInternal(inflater, R.layout.holder_drawer_item, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout parameters declared on the row's root are not applied.
    return ViewDataBinding.<HolderDrawerItemBinding>inflateInternal(inflater, R.layout.holder_drawer_item, null, false, component);
  }

  public static HolderDrawerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDrawerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the layout id selects this binding type.
    return (HolderDrawerItemBinding)bind(component, view, R.layout.holder_drawer_item);
  }
}
