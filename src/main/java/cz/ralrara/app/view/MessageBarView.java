/*
 * A FrameLayout holding an error text view that is bound once its children are inflated.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.ralrara.app.R;

public class MessageBarView extends FrameLayout {

    @BindView(R.id.txt_error_text)
    TextView mTxtErrorText;

    public MessageBarView(Context context) {
        super(context);
    }

    public MessageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because txt_error_text and the other children exist
        // only after inflation.
        ButterKnife.bind(this, this);
    }
}
