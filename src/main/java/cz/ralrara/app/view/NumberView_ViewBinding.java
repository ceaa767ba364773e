/*
 * Connects NumberView's digit text and cursor image to the children with matching ids. The digit
 * must be a PointTextView, not just any TextView, or the lookup throws. unbind nulls both fields
 * and throws on a second call.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class NumberView_ViewBinding implements Unbinder {
  private NumberView target;

  public NumberView_ViewBinding(NumberView target) {
    this(target, target);
  }

  public NumberView_ViewBinding(NumberView target, View source) {
    this.target = target;

    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", PointTextView.class);
    target.mImgCursor = Utils.findRequiredViewAsType(source, R.id.img_cursor, "field 'mImgCursor'", ImageView.class);
  }

  @Override
  public void unbind() {
    NumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNumber = null;
    target.mImgCursor = null;
  }
}
