/*
 * Assigns LoadingOverlay's message TextView by id and throws if that view is missing. The field is
 * cleared on unbind, which may run only once.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class LoadingOverlay_ViewBinding implements Unbinder {
  private LoadingOverlay target;

  public LoadingOverlay_ViewBinding(LoadingOverlay target) {
    this(target, target);
  }

  public LoadingOverlay_ViewBinding(LoadingOverlay target, View source) {
    this.target = target;

    target.mTxtLoadingMessage = Utils.findRequiredViewAsType(source, R.id.txt_loading_message, "field 'mTxtLoadingMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingOverlay target = this.target;
    // Repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtLoadingMessage = null;
  }
}
