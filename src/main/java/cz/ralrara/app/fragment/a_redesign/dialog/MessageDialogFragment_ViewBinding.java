/*
 * Connects MessageDialogFragment to its inflated layout. The constructor looks up the heading, the
 * message and both buttons inside source, stores them in the fragment's fields and attaches click
 * listeners that call leftButtonClicked and rightButtonClicked. The two button views are also kept
 * here so that unbind can detach their listeners. unbind may run only once per binding; after it,
 * the fragment holds no references to its views.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  private View view2131427446;

  private View view2131427468;

  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target,
      View source) {
    this.target = target;

    target.mHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'mHeading'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mMessage'", TextView.class);
    View view;
    // A required lookup throws an exception that names the field and the method when the layout
    // lacks the id, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mLeft' and method 'leftButtonClicked'");
    target.mLeft = Utils.castView(view, R.id.btn_left, "field 'mLeft'", Button.class);
    view2131427446 = view;
    // The debouncing listener drops a click that comes in quick succession after another, so a
    // double tap does not dismiss twice or fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftButtonClicked();
      }
    });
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
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeading = null;
    target.mMessage = null;
    target.mLeft = null;
    target.mRight = null;

    view2131427446.setOnClickListener(null);
    view2131427446 = null;
    view2131427468.setOnClickListener(null);
    view2131427468 = null;
  }
}
