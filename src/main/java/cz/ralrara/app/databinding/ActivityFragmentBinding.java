/*
 * Typed access to the activity_fragment layout, holding its toolbar, centerLogo image view and
 * fragmentContainer frame as final fields that the subclass constructor sets once. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_fragment, and bind wraps
 * a view already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.view.a_redesign.RalraraToolbar;

public abstract class ActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView centerLogo;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RalraraToolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * ActivityFragmentBindingImpl passes 0 and the three views in this parameter order.
   */
  protected ActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView centerLogo, FrameLayout fragmentContainer, RalraraToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLogo = centerLogo;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, null, false, component);
  }

  /**
   * The view should be the root of an activity_fragment tree; the result of ViewDataBinding.bind
   * is cast to this type.
   */
  public static ActivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFragmentBinding)bind(component, view, R.layout.activity_fragment);
  }
}
