/*
 * Extends the Material text field so that errors go to the enclosing TextInputLayout when there is
 * one, each edit clears a shown error and reports the new text to a TextChangeListener, and Enter
 * presses reach a confirm callback. The constructors install one internal key listener, which
 * calls the caller's stored listener first. The layout is looked up lazily on getError or
 * setError, and the lookup is retried while none is found.
 */
package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.ralrara.app.interfaces.TextChangeListener;

import java.util.Arrays;
import java.util.List;

public class BaseEditText extends TextInputEditText {

    public interface OnSoftKeyConfirmListener {
        void onConfirm();
    }

    private TextInputLayout mTextInputLayout;
    private TextChangeListener mListener;

    private View.OnKeyListener mOnKeyListener;
    private OnSoftKeyConfirmListener mOnSoftKeyConfirmListener;

    public BaseEditText(Context context) {
        super(context);
        init();
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The result is always false, so the caller's listener cannot consume the key and default
        // handling still runs; onConfirm fires only on ACTION_DOWN, so one Enter press calls it
        // once, not again on key up.
        super.setOnKeyListener((v, keyCode, event) -> {
            if (mOnKeyListener != null) {
                mOnKeyListener.onKey(v, keyCode, event);
            }

            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mOnSoftKeyConfirmListener != null) {
                    mOnSoftKeyConfirmListener.onConfirm();
                }
            }

            return false;
        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The emptiness check avoids calling setError, and so toggling the layout's error area, on
        // every keystroke when no error is shown.
        if (!TextUtils.isEmpty(getError())) setError(null);
        if (mListener != null) mListener.onTextChanged(this, text.toString());
    }

    /**
     * Finds the nearest TextInputLayout ancestor and caches it; if none is found the field stays
     * null and the walk is repeated on the next call.
     */
    private void initInputLayout() {
        if (mTextInputLayout != null) return;
        ViewParent parentView = getParent();
        while (parentView != null) {
            if (parentView instanceof TextInputLayout) {
                mTextInputLayout = (TextInputLayout) parentView;
                return;
            }

            parentView = parentView.getParent();
        }
    }

    @Override
    public CharSequence getError() {
        initInputLayout();
        if (mTextInputLayout != null) return mTextInputLayout.getError();
        return super.getError();
    }

    @Override
    public void setError(CharSequence error) {
        initInputLayout();
        if (mTextInputLayout != null) {
            // Null disables the error area so the layout keeps no space for it; any non-null text
            // enables the area before the text is set.
            mTextInputLayout.setErrorEnabled(error != null);
            mTextInputLayout.setError(error);
        } else {
            super.setError(error);
        }
    }

    public void enableNoSpaceFilter() {
    }

    private void addFilter(InputFilter filter) {
        InputFilter[] oldFilters = getFilters();
        if (oldFilters != null && oldFilters.length > 0) {
            List<InputFilter> asList = Arrays.asList(oldFilters);
            if (!asList.contains(filter)) {
                asList.add(filter);
                setFilters(asList.toArray(new InputFilter[asList.size()]));
            }
        } else {
            setFilters(new InputFilter[] {filter});
        }
    }

    /**
     * Stored instead of installed, so init's listener stays in place; the stored listener's return
     * value is not used.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        mOnKeyListener = l;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mListener = listener;
    }

    public void setOnSoftKeyConfirmListener(OnSoftKeyConfirmListener onSoftKeyConfirmListener) {
        mOnSoftKeyConfirmListener = onSoftKeyConfirmListener;
    }
}
