/*
 * Connects MessageBarView's error text field to the TextView with the matching id, throwing if it
 * is missing or of another type. unbind nulls that field and throws on a second call.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class MessageBarView_ViewBinding implements Unbinder {
  private MessageBarView target;

  public MessageBarView_ViewBinding(MessageBarView target) {
    this(target, target);
  }

  public MessageBarView_ViewBinding(MessageBarView target, View source) {
    this.target = target;

    target.mTxtErrorText = Utils.findRequiredViewAsType(source, R.id.txt_error_text, "field 'mTxtErrorText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtErrorText = null;
  }
}
