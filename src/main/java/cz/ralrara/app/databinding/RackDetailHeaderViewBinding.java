/*
 * Declares the rack-detail-header binding with two images and two texts, plus static ways to
 * obtain one. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.rack_detail_header_view, and the shorter ones add DataBindingUtil's default component.
 * bind wraps an already-inflated view of that layout. A concrete subclass supplies imgRepoint,
 * rackDesc, rackImage and rackName through the protected constructor, which stores them in final
 * fields.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class RackDetailHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRepoint;

  @NonNull
  public final TextView rackDesc;

  @NonNull
  public final ImageView rackImage;

  @NonNull
  public final TextView rackName;

  /**
   * Each view reference is stored once and never replaced, since the fields are final.
   */
  protected RackDetailHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRepoint,
      TextView rackDesc,
      ImageView rackImage,
      TextView rackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRepoint = imgRepoint;
    this.rackDesc = rackDesc;
    this.rackImage = rackImage;
    this.rackName = rackName;
  }

  @NonNull
  public static RackDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RackDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the header out of root while still using root's layout parameters.
    return ViewDataBinding.<RackDetailHeaderViewBinding>inflateInternal(inflater, R.layout.rack_detail_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static RackDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RackDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the layout parameters declared on the header's root are dropped.
    return ViewDataBinding.<RackDetailHeaderViewBinding>inflateInternal(inflater, R.layout.rack_detail_header_view, null, false, component);
  }

  public static RackDetailHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RackDetailHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a rack_detail_header_view layout for the cast to hold.
    return (RackDetailHeaderViewBinding)bind(component, view, R.layout.rack_detail_header_view);
  }
}
