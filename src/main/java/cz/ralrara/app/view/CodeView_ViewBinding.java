/*
 * Assigns CodeView's fields to its child views by id and clears them again on unbind. The
 * constructor fills the hidden EditText and a list of six NumberView cells. unbind may run once
 * only, because it nulls the stored target.
 */
package cz.ralrara.app.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.ralrara.app.R;

public class CodeView_ViewBinding implements Unbinder {
  private CodeView target;

  public CodeView_ViewBinding(CodeView target) {
    // Uses the CodeView itself as the view whose children are searched.
    this(target, target);
  }

  public CodeView_ViewBinding(CodeView target, View source) {
    this.target = target;

    target.mTxtCodeHidden = Utils.findRequiredViewAsType(source, R.id.txt_code_hidden, "field 'mTxtCodeHidden'", EditText.class);
    // The list keeps id order from txt_code_0 to txt_code_5. Each lookup is required, so a missing
    // id throws instead of adding a null entry.
    target.mTxtCodeList = Utils.listFilteringNull(Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_0, "field 'mTxtCodeList'", NumberView.class), Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_1, "field 'mTxtCodeList'", NumberView.class), Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_2, "field 'mTxtCodeList'", NumberView.class), Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_3, "field 'mTxtCodeList'", NumberView.class), Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_4, "field 'mTxtCodeList'", NumberView.class), Utils.<NumberView>findRequiredViewAsType(source, R.id.txt_code_5, "field 'mTxtCodeList'", NumberView.class));
  }

  @Override
  public void unbind() {
    CodeView target = this.target;
    // A second call fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCodeHidden = null;
    target.mTxtCodeList = null;
  }
}
