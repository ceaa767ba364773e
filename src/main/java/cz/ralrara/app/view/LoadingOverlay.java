/*
 * A full-frame overlay with one message line that can be shown with a connecting message, switched
 * to a progress message, and hidden. The text view is bound only in onFinishInflate, so show and
 * setProgress depend on inflation having finished.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.ralrara.app.R;

public class LoadingOverlay extends FrameLayout {

    @BindView(R.id.txt_loading_message)
    TextView mTxtLoadingMessage;

    public LoadingOverlay(Context context) {
        super(context);
    }

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, because txt_loading_message does not exist before
        // that.
        ButterKnife.bind(this, this);
    }

    public void show() {
        // The message is reset on every show, so a progress text from an earlier showing does not
        // carry over.
        mTxtLoadingMessage.setText(getResources().getString(R.string.login_connecting));
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setProgress() {
        mTxtLoadingMessage.setText(getResources().getString(R.string.login_connecting_progress));
    }
}
