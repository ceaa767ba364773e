package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cz.ralrara.app.R;

/**
 * One digit of a CodeView: the digit (a bullet while empty) and the cursor.
 */
public class NumberView extends FrameLayout {

    PointTextView mTxtNumber;
    ImageView mImgCursor;

    public NumberView(Context context) {
        super(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The digit and cursor come from view_number unless the layout nests them here.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.view_number, this);
        }
        ButterKnife.bind(this, this);
    }

    public void setNumber(CharSequence number, boolean cursor) {
        mTxtNumber.setText(number);
        mImgCursor.setVisibility(cursor ? VISIBLE : INVISIBLE);
    }
}
