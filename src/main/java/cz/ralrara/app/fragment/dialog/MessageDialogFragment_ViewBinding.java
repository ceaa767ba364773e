/*
 * Binds MessageDialogFragment's icon, heading, message and both buttons to its fields, and routes
 * button clicks to leftButtonClicked and rightButtonClicked. Each button is looked up once and
 * then serves as both a field and a click source. Unbind clears the fields and the listeners and
 * may run only once.
 */
package cz.ralrara.app.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  /**
   * Keeps references to the left and right buttons so that unbind can detach their listeners.
   */
  private View view2131427446;

  private View view2131427468;

  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mIcon'", ImageView.class);
    target.mHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'mHeading'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mMessage'", TextView.class);
    // One lookup feeds both the mLeft field and the click listener; castView fails with an error
    // naming the field if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mLeft' and method 'leftButtonClicked'");
    target.mLeft = Utils.castView(view, R.id.btn_left, "field 'mLeft'", Button.class);
    view2131427446 = view;
    // Debounced, so a quick double tap calls leftButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftButtonClicked();
      }
    });
    // The right button follows the same pattern as the left: one lookup, a Button cast and a
    // debounced click routed to rightButtonClicked.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mRight' and method 'rightButtonClicked'");
    target.mRight = Utils.castView(view, R.id.btn_right, "field 'mRight'", Button.class);
    view2131427468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialogFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mHeading = null;
    target.mMessage = null;
    target.mLeft = null;
    target.mRight = null;

    // Removing the listeners stops the buttons from holding references to the fragment after
    // unbinding.
    view2131427446.setOnClickListener(null);
    view2131427446 = null;
    view2131427468.setOnClickListener(null);
    view2131427468 = null;
  }
}
