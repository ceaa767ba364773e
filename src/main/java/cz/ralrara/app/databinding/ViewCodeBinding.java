/*
 * Declares the code-view binding that exposes one CodeView, plus static ways to obtain it. The
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.view_code, and the
 * shorter forms add DataBindingUtil's default component. bind wraps a view already inflated from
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
import cz.ralrara.app.view.CodeView;

public abstract class ViewCodeBinding extends ViewDataBinding {
  @NonNull
  public final CodeView code;

  /**
   * A concrete subclass passes the CodeView found in the layout; the field is final and set only
   * here.
   */
  protected ViewCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeView code) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
  }

  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the result is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ViewCodeBinding>inflateInternal(inflater, R.layout.view_code, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCodeBinding>inflateInternal(inflater, R.layout.view_code, null, false, component);
  }

  public static ViewCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so the cast holds for view_code roots.
    return (ViewCodeBinding)bind(component, view, R.layout.view_code);
  }
}
