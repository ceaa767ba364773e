/*
 * Connects MapBottomViewItem's view fields to the children with matching ids in a source view, and
 * clears those fields again on unbind. The one-argument constructor uses the item itself as
 * source. Each required lookup throws if its id is absent or the view has the wrong type, so the
 * layout must contain all ten ids.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class MapBottomViewItem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MapBottomViewItem target;

  public MapBottomViewItem_ViewBinding(MapBottomViewItem target) {
    this(target, target);
  }

  public MapBottomViewItem_ViewBinding(MapBottomViewItem target, View source) {
    this.target = target;

    target.mBikeName = Utils.findRequiredViewAsType(source, R.id.txt_bike_name, "field 'mBikeName'", TextView.class);
    target.mBorrowedSince = Utils.findRequiredViewAsType(source, R.id.txt_borrowed_from_time, "field 'mBorrowedSince'", TextView.class);
    target.mBtnReturnBike = Utils.findRequiredViewAsType(source, R.id.btn_return_bike, "field 'mBtnReturnBike'", FrameLayout.class);
    target.mBtnAddIssue = Utils.findRequiredViewAsType(source, R.id.btn_add_issue, "field 'mBtnAddIssue'", FrameLayout.class);
    target.mBottomOverlay = Utils.findRequiredViewAsType(source, R.id.bottom_overlay, "field 'mBottomOverlay'", RelativeLayout.class);
    target.mBikeLockCode = Utils.findRequiredViewAsType(source, R.id.txt_borrowed_lock_code, "field 'mBikeLockCode'", TextView.class);
    // mBtnBikeDetail and mBottomContainer are plain View fields, so they are looked up without a
    // type check.
    target.mBtnBikeDetail = Utils.findRequiredView(source, R.id.clickable_overlay, "field 'mBtnBikeDetail'");
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.txt_borrowed_countdown, "field 'mCountdown'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_borrowed_price, "field 'mPrice'", TextView.class);
    target.mBottomContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
  }

  @Override
  public void unbind() {
    MapBottomViewItem target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, item methods that check views for null, such as setReturnButtonEnabled, skip
    // their work.
    target.mBikeName = null;
    target.mBorrowedSince = null;
    target.mBtnReturnBike = null;
    target.mBtnAddIssue = null;
    target.mBottomOverlay = null;
    target.mBikeLockCode = null;
    target.mBtnBikeDetail = null;
    target.mCountdown = null;
    target.mPrice = null;
    target.mBottomContainer = null;
  }
}
