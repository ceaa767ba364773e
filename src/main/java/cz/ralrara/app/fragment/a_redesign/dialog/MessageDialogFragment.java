/*
 * Shows a cancelable dialog with a heading, a message and two buttons. newInstance stores the four
 * texts in the fragment arguments, and onViewCreated reads them back once the bound views exist.
 * Button taps and cancellation go to an optional DialogCallback set through setButtonCallback. The
 * callback is a plain field and not part of the arguments, so a fragment that the system recreates
 * has no callback until setButtonCallback is called again.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cz.ralrara.app.R;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;
import cz.ralrara.app.interfaces.DialogCallback;

public class MessageDialogFragment extends BaseDialogFragment {

    public static final String TAG = MessageDialogFragment.class.getSimpleName();

    private static final String KEY_STRING_EXTRA_1 = "key_string_extra_1";

    private static final String KEY_STRING_EXTRA_2 = "key_string_extra_2";

    private static final String KEY_STRING_EXTRA_3 = "key_string_extra_3";

    private static final String KEY_STRING_EXTRA_4 = "key_string_extra_4";

    @BindView(R.id.txt_heading)
    TextView mHeading;

    @BindView(R.id.txt_message)
    TextView mMessage;

    @BindView(R.id.btn_left)
    Button mLeft;

    @BindView(R.id.btn_right)
    Button mRight;

    private DialogCallback mCallback;

    public static MessageDialogFragment newInstance(
            final String heading,
            final String message,
            final String stringLeft,
            final String stringRight) {
        // The texts go into the arguments so they survive fragment recreation; each one is stored
        // exactly as passed, null included.
        Bundle args = new Bundle();
        args.putString(KEY_STRING_EXTRA_1, heading);
        args.putString(KEY_STRING_EXTRA_2, message);
        args.putString(KEY_STRING_EXTRA_3, stringLeft);
        args.putString(KEY_STRING_EXTRA_4, stringRight);

        final MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being cancelable lets a back press or an outside touch close the dialog, and that path
        // runs through onCancel below.
        this.setCancelable(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This relies on the fragment having been built with newInstance, because only then are
        // the arguments present.
        final Bundle args = getArguments();
        final String heading = args.getString(KEY_STRING_EXTRA_1);
        final String message = args.getString(KEY_STRING_EXTRA_2);
        final String stringLeft = args.getString(KEY_STRING_EXTRA_3);
        final String stringRight = args.getString(KEY_STRING_EXTRA_4);

        setText(mHeading, heading);
        setText(mMessage, message);
        setText(mRight, stringRight);
        setText(mLeft, stringLeft);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only cancellation reports onDismiss. The button handlers call dismiss(), which does not
        // pass through onCancel, so a tap reports only its own button event.
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    @OnClick(R.id.btn_left)
    public void leftButtonClicked() {
        // The dialog is dismissed first and the callback runs after; with no callback set, the tap
        // just closes the dialog.
        dismiss();
        if (mCallback != null) {
            mCallback.onLeftButtonClicked();
        }
    }

    @OnClick(R.id.btn_right)
    public void rightButtonClicked() {
        dismiss();
        if (mCallback != null) {
            mCallback.onRightButtonClicked();
        }
    }

    public void setButtonCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_message_new;
    }
}
