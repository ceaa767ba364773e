/*
 * Declares the number-view binding, which exposes no view fields, plus static ways to obtain it.
 * The inflate overloads end in ViewDataBinding.inflateInternal with R.layout.view_number, and the
 * shorter forms add DataBindingUtil's default component. bind wraps an already-inflated view from
 * that layout.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class ViewNumberBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count reach the superclass, since no child views are
   * exposed.
   */
  protected ViewNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNumberBinding>inflateInternal(inflater, R.layout.view_number, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters declared on the layout's root are not applied.
    return ViewDataBinding.<ViewNumberBinding>inflateInternal(inflater, R.layout.view_number, null, false, component);
  }

  public static ViewNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so the cast holds only for view_number roots.
    return (ViewNumberBinding)bind(component, view, R.layout.view_number);
  }
}
