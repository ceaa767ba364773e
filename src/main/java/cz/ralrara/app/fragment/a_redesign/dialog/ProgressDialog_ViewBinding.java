/*
 * Finds the progress bar in the dialog's inflated layout and stores it in
 * ProgressDialog.mProgressBar. unbind clears that field and may be called only once; a second call
 * throws.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
    this.target = target;

    // This throws if the layout has no progress_bar view of the expected type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
