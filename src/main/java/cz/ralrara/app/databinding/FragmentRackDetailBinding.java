/*
 * Gives typed access to the rack-detail layout, whose one named widget is the bikes ListView. The
 * static factories inflate R.layout.fragment_rack_detail or bind an existing view from it. The
 * two-argument and one-argument forms fill in DataBindingUtil's default component and delegate to
 * the overloads marked deprecated, which call inflateInternal or bind.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class FragmentRackDetailBinding extends ViewDataBinding {
  @NonNull
  public final ListView bikesList;

  protected FragmentRackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView bikesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bikesList = bikesList;
  }

  @NonNull
  public static FragmentRackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentRackDetailBinding>inflateInternal(inflater, R.layout.fragment_rack_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentRackDetailBinding>inflateInternal(inflater, R.layout.fragment_rack_detail, null, false, component);
  }

  public static FragmentRackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_rack_detail.
    return (FragmentRackDetailBinding)bind(component, view, R.layout.fragment_rack_detail);
  }
}
