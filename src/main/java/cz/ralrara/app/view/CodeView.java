/*
 * A hidden EditText holds the typed code, and after every change showCode puts one character into
 * each NumberView of the list and the cursor on the first empty one. A tap anywhere on the view
 * focuses the hidden field and asks for the soft keyboard. The listener hears beforeTextChanged
 * for each edit and onBikeCodeFilled when the text length equals the number of digit views.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.util.List;

/**
 * Code entry: a hidden field takes the typed digits and the NumberViews show them one each. The
 * listener hears each change and a code that fills every digit.
 */
public class CodeView extends FrameLayout {

    EditText mTxtCodeHidden;
    List<NumberView> mTxtCodeList;

    private OnBikeCodeFilledListener mListener;

    public interface OnBikeCodeFilledListener {
        void onBikeCodeFilled();

        void beforeTextChanged();
    }

    public CodeView(Context context) {
        super(context);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        mTxtCodeHidden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mListener != null) mListener.beforeTextChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode();
                // Filled means exactly as many characters as NumberViews: with six views, the
                // sixth character typed triggers it.
                if (s.length() == mTxtCodeList.size() && mListener != null) mListener.onBikeCodeFilled();
            }
        });
        // A tap on the digits types into the hidden field.
        setOnClickListener(v -> {
            mTxtCodeHidden.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mTxtCodeHidden, 0);
        });
        // Runs once, so the digit views show the starting text and cursor before any edit.
        showCode();
    }

    public String getText() {
        return mTxtCodeHidden.getText().toString();
    }

    public void setText(String text) {
        mTxtCodeHidden.setText(text);
        // Moving the selection to the end makes further typing append to the text just set.
        mTxtCodeHidden.setSelection(mTxtCodeHidden.length());
    }

    public void setOnBikeCodeFilledListener(OnBikeCodeFilledListener listener) {
        mListener = listener;
    }

    private void showCode() {
        String code = getText();
        for (int i = 0; i < mTxtCodeList.size(); i++) {
            // Example with four views and code "12": views 0 and 1 show 1 and 2, view 2 shows the
            // cursor and view 3 stays blank. Once the code has four characters no index equals its
            // length, so no cursor shows.
            mTxtCodeList.get(i).setNumber(i < code.length() ? code.substring(i, i + 1) : "", i == code.length());
        }
    }
}
