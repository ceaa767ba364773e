/*
 * Gives typed access to the bike icon image in the map_return_bike layout. The static inflate
 * overloads build a new tree from that layout, and the bind overloads wrap an existing one. All of
 * them go through the ViewDataBinding helpers, using DataBindingUtil's default component when the
 * caller passes none. No variables are declared, so callers set the icon through the field.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class MapReturnBikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBikeIcon;

  /**
   * Subclasses pass the image pulled from slot 1 of their mapped bindings.
   */
  protected MapReturnBikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBikeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBikeIcon = imgBikeIcon;
  }

  @NonNull
  public static MapReturnBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on unchanged; with attachToRoot false the caller must add the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapReturnBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapReturnBikeBinding>inflateInternal(inflater, R.layout.map_return_bike, root, attachToRoot, component);
  }

  @NonNull
  public static MapReturnBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply until the view is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapReturnBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapReturnBikeBinding>inflateInternal(inflater, R.layout.map_return_bike, null, false, component);
  }

  public static MapReturnBikeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from map_return_bike; the cast below fails for any other
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapReturnBikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapReturnBikeBinding)bind(component, view, R.layout.map_return_bike);
  }
}
