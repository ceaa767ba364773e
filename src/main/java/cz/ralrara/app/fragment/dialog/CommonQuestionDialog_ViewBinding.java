/*
 * Binds CommonQuestionDialog's title, message, buttons container and top icon by id into its
 * fields, and routes clicks on the close cross to onCloseClicked. The constructor runs against the
 * inflated dialog view, and unbind reverses both steps. Unbind may be called only once, because it
 * detaches the target.
 */
package cz.ralrara.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class CommonQuestionDialog_ViewBinding implements Unbinder {
  private CommonQuestionDialog target;

  /**
   * Keeps the close cross view so that unbind can remove its click listener.
   */
  private View view2131427510;

  public CommonQuestionDialog_ViewBinding(final CommonQuestionDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", TextView.class);
    target.mEmergencyCasesContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'mEmergencyCasesContainer'", LinearLayout.class);
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'mTopIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_cross, "method 'onCloseClicked'");
    view2131427510 = view;
    // The debouncing listener ignores a repeat click that comes too soon after the first, so a
    // quick double tap runs onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonQuestionDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.mTitle = null;
    target.mMessageTextView = null;
    target.mEmergencyCasesContainer = null;
    target.mTopIcon = null;

    view2131427510.setOnClickListener(null);
    view2131427510 = null;
  }
}
