/*
 * Shows a simple message dialog with an optional icon, heading and message and up to two buttons.
 * Every newInstance overload leads into the five-argument form, which stores the values in the
 * arguments bundle. onViewCreated reads them back and fills the bound views. A button click
 * dismisses the dialog and then notifies the optional ButtonCallback, and system cancellation
 * reports onDismiss; with no callback set, clicks only dismiss.
 */
package cz.ralrara.app.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cz.ralrara.app.R;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment {

    public static final String TAG = MessageDialogFragment.class.getSimpleName();
    /**
     * The argument keys are private, so values can only come in through the newInstance overloads.
     */
    private static final String KEY_INTEGER_EXTRA = "key_integer_extra";
    private static final String KEY_STRING_EXTRA_1 = "key_string_extra_1";
    private static final String KEY_STRING_EXTRA_2 = "key_string_extra_2";
    private static final String KEY_STRING_EXTRA_3 = "key_string_extra_3";
    private static final String KEY_STRING_EXTRA_4 = "key_string_extra_4";
    private static final String KEY_STRING_EXTRA = "key_string_extra";
    @BindView(R.id.img_icon)
    ImageView mIcon;
    @BindView(R.id.txt_heading)
    TextView mHeading;
    @BindView(R.id.txt_message)
    TextView mMessage;
    @BindView(R.id.btn_left)
    Button mLeft;
    @BindView(R.id.btn_right)
    Button mRight;
    /**
     * Optional, and each use checks it for null. It is a plain field, so a re-created fragment has
     * no callback until one is set again.
     */
    private ButtonCallback mCallback;

    /**
     * @return A new instance of fragment {@link MessageDialogFragment}.
     */
    public static MessageDialogFragment newInstance(final int icon, final String heading, final String message) {
        // Passes null for both button labels.
        return newInstance(icon, heading, message, null, null);
    }

    public static MessageDialogFragment newInstance(final int icon, final int headingResId, final int messageResId) {
        // Label ids of 0 become null labels in the resource-id overload.
        return newInstance(icon, headingResId, messageResId, 0, 0);
    }

    public static MessageDialogFragment newInstance(String message, String btnRight, String btnLeft) {
        // Icon 0 hides the icon and the heading is null. The parameters arrive right before left
        // but are passed on left before right, so btnLeft still labels the left button.
        return newInstance(0, null, message, btnLeft, btnRight);
    }

    public static MessageDialogFragment newInstance(final int icon, final int headingResId, final int messageResId, final int leftLabelResId, final int rightLabelResId) {
        // Strings are resolved from the application's resources at build time, so the bundle
        // carries text rather than ids. Any id of 0 becomes null; for example, a heading id with
        // message and labels at 0 gives a heading with no message and no labels.
        final Context context = BaseApplication.getInstance();
        final Resources resources = context.getResources();

        return newInstance(icon, headingResId != 0 ? resources.getString(headingResId) : null,
                messageResId != 0 ? resources.getString(messageResId) : null,
                leftLabelResId != 0 ? resources.getString(leftLabelResId) : null,
                rightLabelResId != 0 ? resources.getString(rightLabelResId) : null);
    }

    public static MessageDialogFragment newInstance(final int icon, final String heading,
                                                    final String message, final String leftLabel, final String rightLabel) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INTEGER_EXTRA, icon);
        bundle.putString(KEY_STRING_EXTRA_1, heading);
        bundle.putString(KEY_STRING_EXTRA_2, message);
        bundle.putString(KEY_STRING_EXTRA_3, leftLabel);
        bundle.putString(KEY_STRING_EXTRA_4, rightLabel);


        MessageDialogFragment fragment = new MessageDialogFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps back-press cancellation on; it ends in onCancel, which calls onDismiss.
        setCancelable(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        final int icon = arguments.getInt(KEY_INTEGER_EXTRA);
        final String heading = arguments.getString(KEY_STRING_EXTRA_1);
        final String message = arguments.getString(KEY_STRING_EXTRA_2);
        final String leftLabel = arguments.getString(KEY_STRING_EXTRA_3);
        final String rightLabel = arguments.getString(KEY_STRING_EXTRA_4);

        // getInt returns 0 when no icon was stored, which hides the image view; any other value is
        // used as a drawable resource id.
        if (icon == 0) {
            mIcon.setVisibility(View.GONE);
        } else {
            mIcon.setImageResource(icon);
        }

        // Hands each value, which may be null, to the base class's setText helper.
        setText(mHeading, heading);
        setText(mMessage, message);
        setText(mRight, rightLabel);
        setText(mLeft, leftLabel);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    @OnClick(R.id.btn_left)
    public void leftButtonClicked() {
        // The dialog is dismissed first; then the callback, if there is one, learns which button
        // was pressed.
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

    public void setButtonCallback(final ButtonCallback callback) {
        mCallback = callback;
    }

    /**
     * Gives the host one outcome for each button, plus onDismiss for cancellation.
     */
    public interface ButtonCallback {
        void onLeftButtonClicked();

        void onRightButtonClicked();

        void onDismiss();
    }
}
