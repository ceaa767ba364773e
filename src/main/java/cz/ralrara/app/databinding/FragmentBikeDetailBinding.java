/*
 * Gives typed access to the fragment_bike_detail layout through static inflate and bind overloads.
 * Every overload passes R.layout.fragment_bike_detail to ViewDataBinding and casts the result to
 * this abstract type. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * No views or variables are declared here, so the binding offers only its root and base class
 * behaviour.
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

public abstract class FragmentBikeDetailBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass in this
   * document passes 0.
   */
  protected FragmentBikeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are added to root.
    return ViewDataBinding.<FragmentBikeDetailBinding>inflateInternal(inflater, R.layout.fragment_bike_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root's XML layout params have no parent to be
    // applied against.
    return ViewDataBinding.<FragmentBikeDetailBinding>inflateInternal(inflater, R.layout.fragment_bike_detail, null, false, component);
  }

  public static FragmentBikeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBikeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from fragment_bike_detail for the cast to hold.
    return (FragmentBikeDetailBinding)bind(component, view, R.layout.fragment_bike_detail);
  }
}
