/*
 * Connects MapBottomView's pager and page indicator fields to the children with matching ids,
 * failing if either is missing or of another type. unbind nulls both fields and may run only once.
 */
package cz.ralrara.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import cz.ralrara.app.R;

public class MapBottomView_ViewBinding implements Unbinder {
  private MapBottomView target;

  public MapBottomView_ViewBinding(MapBottomView target) {
    this(target, target);
  }

  public MapBottomView_ViewBinding(MapBottomView target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    MapBottomView target = this.target;
    // The target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
