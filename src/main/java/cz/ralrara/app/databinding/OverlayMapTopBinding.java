/*
 * Exposes the views of the map's top overlay layout: a bottom divider, a bike detail button, a
 * type icon, a MapOverlayTopView, a loading progress bar and the bike name and description texts.
 * The static inflate overloads build a new tree from overlay_map_top, and the bind overloads wrap
 * one already inflated. Each overload ends in the ViewDataBinding helpers, which pick the concrete
 * subclass for the layout id. The component defaults to DataBindingUtil's default when the caller
 * passes none. There is no bindable variable, so callers update every view through these fields.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.view.MapOverlayTopView;

public abstract class OverlayMapTopBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView btnBikeDetail;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final MapOverlayTopView mapOverlayTop;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView txtBikeDescription;

  @NonNull
  public final TextView txtBikeName;

  /**
   * Subclasses pass the seven views from their mapped bindings array in this order; the fields are
   * final and never reassigned.
   */
  protected OverlayMapTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, AppCompatImageView btnBikeDetail, ImageView imgTypeIcon,
      MapOverlayTopView mapOverlayTop, ContentLoadingProgressBar progressBar,
      TextView txtBikeDescription, TextView txtBikeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.btnBikeDetail = btnBikeDetail;
    this.imgTypeIcon = imgTypeIcon;
    this.mapOverlayTop = mapOverlayTop;
    this.progressBar = progressBar;
    this.txtBikeDescription = txtBikeDescription;
    this.txtBikeName = txtBikeName;
  }

  @NonNull
  public static OverlayMapTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through; with attachToRoot false the caller must add the
    // returned root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayMapTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id so the helper builds the matching subclass and maps its views.
    return ViewDataBinding.<OverlayMapTopBinding>inflateInternal(inflater, R.layout.overlay_map_top, root, attachToRoot, component);
  }

  @NonNull
  public static OverlayMapTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayMapTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverlayMapTopBinding>inflateInternal(inflater, R.layout.overlay_map_top, null, false, component);
  }

  public static OverlayMapTopBinding bind(@NonNull View view) {
    // Wraps a view already inflated from overlay_map_top. The cast in the overload below throws if
    // the view came from another layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayMapTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverlayMapTopBinding)bind(component, view, R.layout.overlay_map_top);
  }
}
