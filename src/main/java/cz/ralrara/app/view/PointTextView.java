package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom TextView used with NumberView when user enters lock code. Display point instead of digits.
 *
 * @TODO Maybe better enter pin in more "classical" way?
 */
public class PointTextView extends AppCompatTextView {
    public static final String TAG = PointTextView.class.getName();

    public PointTextView(Context context) {
        super(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets text
     *
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty text shows a single bullet.
        if (text.length() == 0) {
            super.setText("\u2022", type);
        } else {
            // Any other text is cut to its first character, so "42" shows "4" and one view holds
            // one digit.
            super.setText(text.subSequence(0, 1), type);
        }
    }
}
