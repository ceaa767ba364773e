/*
 * Exposes the region spinner of the select-region row and carries a SelectRegionHolder variable
 * for the layout. Subclasses decide how setHolder reacts, while getHolder here just returns the
 * stored field. The inflate overloads create the tree from holder_select_region, and the bind
 * overloads wrap an existing one. Every path goes through the ViewDataBinding helpers, using
 * DataBindingUtil's default component when none is given.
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
import cz.ralrara.app.core.a_redesign.holder.SelectRegionHolder;
import cz.ralrara.app.view.a_redesign.BaseSpinner;

public abstract class HolderSelectRegionBinding extends ViewDataBinding {
  @NonNull
  public final BaseSpinner regionSpinner;

  @Bindable
  protected SelectRegionHolder mHolder;

  protected HolderSelectRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseSpinner regionSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regionSpinner = regionSpinner;
  }

  /**
   * Implementations store the holder in mHolder; getHolder only reads that field back.
   */
  public abstract void setHolder(@Nullable SelectRegionHolder holder);

  @Nullable
  public SelectRegionHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static HolderSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight on; with attachToRoot false the caller must add the
    // returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderSelectRegionBinding>inflateInternal(inflater, R.layout.holder_select_region, root, attachToRoot, component);
  }

  @NonNull
  public static HolderSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderSelectRegionBinding>inflateInternal(inflater, R.layout.holder_select_region, null, false, component);
  }

  public static HolderSelectRegionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from holder_select_region; the cast below throws if the view's
    // layout differs.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderSelectRegionBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderSelectRegionBinding)bind(component, view, R.layout.holder_select_region);
  }
}
