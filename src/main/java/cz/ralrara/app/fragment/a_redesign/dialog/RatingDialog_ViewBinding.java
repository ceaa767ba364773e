/*
 * Connects RatingDialog to its layout. The heading and message views go into the dialog's fields,
 * and the now, later and never buttons get click listeners that call rateNow, rateLater and
 * rateNever. The buttons are not stored in the dialog, only in this object's view fields, and
 * unbind uses those fields to remove the listeners before clearing everything. Calling unbind a
 * second time throws.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View view2131427451;

  private View view2131427445;

  private View view2131427449;

  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    target.mHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'mHeading'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mMessage'", TextView.class);
    View view;
    // Each lookup throws when the id is missing and names the method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_now, "method 'rateNow'");
    view2131427451 = view;
    // Debouncing ignores a repeated tap in quick succession, so a single double tap does not
    // launch the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'rateLater'");
    view2131427445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_never, "method 'rateNever'");
    view2131427449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateNever();
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeading = null;
    target.mMessage = null;

    view2131427451.setOnClickListener(null);
    view2131427451 = null;
    view2131427445.setOnClickListener(null);
    view2131427445 = null;
    view2131427449.setOnClickListener(null);
    view2131427449 = null;
  }
}
