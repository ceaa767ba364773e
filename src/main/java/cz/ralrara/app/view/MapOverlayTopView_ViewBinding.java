/*
 * Connects MapOverlayTopView's name, location text, detail arrow, icon, divider and progress bar
 * fields to the children with matching ids, throwing if a required one is missing or of the wrong
 * type. unbind nulls the same six fields and throws if called twice.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class MapOverlayTopView_ViewBinding implements Unbinder {
  private MapOverlayTopView target;

  public MapOverlayTopView_ViewBinding(MapOverlayTopView target) {
    this(target, target);
  }

  public MapOverlayTopView_ViewBinding(MapOverlayTopView target, View source) {
    this.target = target;

    target.mBikeName = Utils.findRequiredViewAsType(source, R.id.txt_bike_name, "field 'mBikeName'", TextView.class);
    target.mBikeLocationDescription = Utils.findRequiredViewAsType(source, R.id.txt_bike_location_description, "field 'mBikeLocationDescription'", TextView.class);
    target.mBikeDetailArrow = Utils.findRequiredViewAsType(source, R.id.btn_bike_detail, "field 'mBikeDetailArrow'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_type_icon, "field 'mIcon'", ImageView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    MapOverlayTopView target = this.target;
    // target is nulled right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBikeName = null;
    target.mBikeLocationDescription = null;
    target.mBikeDetailArrow = null;
    target.mIcon = null;
    target.mBottomDivider = null;
    target.mProgressBar = null;
  }
}
