/*
 * Shows a question dialog built from a BikeConflictError: the error supplies the title, the
 * message and an optional top icon, and each of its reasons becomes a button in the buttons
 * container. Callers create it through newInstance, which stores the question number and the error
 * in the arguments, and they must set a QuestionDialogListener before the user can act. Clicking a
 * reason button dismisses the dialog and reports a cancel for reason id 0, or otherwise an accept
 * with the question number and reason id. The close cross and system cancellation also report a
 * cancel.
 */
package cz.ralrara.app.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.error.BikeConflictError;
import cz.ralrara.app.api.model.error.Reason;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;
import cz.ralrara.app.utils.Utils;

public class CommonQuestionDialog extends BaseDialogFragment implements View.OnClickListener {
    public static String TAG = CommonQuestionDialog.class.getSimpleName();
    /**
     * Reason id that a button click treats as a cancel; any other id counts as an accept.
     */
    private static final int ID_CANCEL = 0;

    /**
     * Receives every outcome and is used without a null check. It is a plain field set through
     * setQuestionDialogListener and is not kept in the arguments, so a re-created fragment has no
     * listener until one is set again.
     */
    QuestionDialogListener questionDialogListener;
    /**
     * Assigned from the arguments in onViewCreated and read afterwards by setCases.
     */
    BikeConflictError bikeConflictError;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.message)
    TextView mMessageTextView;

    /**
     * Holds one inflated row per reason, appended in the order of the reasons list.
     */
    @BindView(R.id.buttonsContainer)
    LinearLayout mEmergencyCasesContainer;

    @BindView(R.id.top_icon)
    ImageView mTopIcon;

    /**
     * questionNumber is stored under "key_extra_integer_2" and extra_2 under "key_extra_integer". Only the
     * first is read back here, as the question number passed to onQuestionDialogAccept.
     */
    public static CommonQuestionDialog newInstance(final int questionNumber, final BikeConflictError bikeConflictError, final int extra_2) {
        final Bundle args = new Bundle();
        final CommonQuestionDialog fragment = new CommonQuestionDialog();
        args.putInt(Constants.KEY_EXTRA_INTEGER_2, questionNumber);
        args.putParcelable(Constants.KEY_PARCELABLE_DATA, bikeConflictError);
        args.putInt(Constants.KEY_EXTRA_INTEGER, extra_2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the three-argument form without the extra integer; onClick reads only the question
     * number, so both forms behave alike here.
     */
    public static CommonQuestionDialog newInstance(final int questionNumber, final BikeConflictError bikeConflictError) {
        final Bundle args = new Bundle();
        final CommonQuestionDialog fragment = new CommonQuestionDialog();
        args.putInt(Constants.KEY_EXTRA_INTEGER_2, questionNumber);
        args.putParcelable(Constants.KEY_PARCELABLE_DATA, bikeConflictError);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this empty public constructor, so all state has
     * to travel in the arguments bundle.
     */
    public CommonQuestionDialog() {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.dialog_bike_return_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps back-press cancellation on; it ends in onCancel, which reports a cancel.
        setCancelable(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The error must have been passed to newInstance, because the next lines read its fields
        // directly.
        bikeConflictError = getArguments().getParcelable(Constants.KEY_PARCELABLE_DATA);

        mMessageTextView.setText(bikeConflictError.message);

        mTitle.setText(bikeConflictError.messageTitle);

        // The icon is shown only when the error carries a non-empty URL. Glide loads it as a
        // bitmap with the application context, so the request is tied to the application's
        // lifecycle rather than this fragment's, and caches the decoded resource on disk.
        if (!TextUtils.isEmpty(bikeConflictError.iconUrl)) {
            mTopIcon.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(bikeConflictError.iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mTopIcon);
        } else {
            mTopIcon.setVisibility(View.GONE);
        }

        // Must run after bikeConflictError is assigned, because setCases reads that field.
        setCases();

    }

    private void setCases() {

        // A null error or a null reasons list leaves the container with no buttons.
        if (bikeConflictError != null && bikeConflictError.reasons != null) {
            for (Reason reason : bikeConflictError.reasons) {
                View caseButton = getCaseButton(reason.reasonId, reason.text, reason.textColor, reason.backgroundColor);
                mEmergencyCasesContainer.addView(caseButton);
            }
        }

    }

    private View getCaseButton(final int id, String text, String textColor, String bgColor) {
        // Each reason inflates its own emergency_case_item row with no parent, and the row root,
        // not the inner button, is what goes into the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.emergency_case_item, null, false);
        Button button = view.findViewById(R.id.emergencyCaseButton);
        button.setText(text);
        // The reason id is stored as a String tag that onClick parses back; for example, id 3
        // becomes the tag "3" and then 3 again.
        button.setTag(String.valueOf(id));
        button.setOnClickListener(this);

        // Colors are applied only when given, and then must be a string Color.parseColor accepts,
        // such as "#FF0000", or it throws IllegalArgumentException; when a color is empty the
        // layout's own color stays.
        if (!TextUtils.isEmpty(textColor)) {
            button.setTextColor(Color.parseColor(textColor));

        }
        if (!TextUtils.isEmpty(bgColor)) {
            Utils.getColoredViewWithRipple(button, Color.parseColor(bgColor));
        }
        return view;
    }

    @Override
    public void onClick(View v) {

        // Only reason buttons register this listener, so every tag arriving here is the numeric
        // String set in getCaseButton.
        Integer reasonId = Integer.parseInt((String) v.getTag());

        // Example: a reason with id 0 reports a cancel, while one with id 5 reports an accept with
        // the stored question number and 5. Both branches dismiss the dialog before calling the
        // listener.
        if (reasonId == ID_CANCEL) {
            CommonQuestionDialog.this.dismiss();
            questionDialogListener.onQuestionDialogCancel();
        } else {
            CommonQuestionDialog.this.dismiss();
            questionDialogListener.onQuestionDialogAccept(getArguments().getInt(Constants.KEY_EXTRA_INTEGER_2), reasonId);
        }

    }

    /**
     * The close cross reports a cancel, just as a reason with id 0 does.
     */
    @OnClick(R.id.close_cross)
    public void onCloseClicked() {
        dismiss();
        questionDialogListener.onQuestionDialogCancel();
    }

    /**
     * Covers system cancellation, such as a back press, which never passes through onClick.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        questionDialogListener.onQuestionDialogCancel();
    }

    public void setQuestionDialogListener(QuestionDialogListener questionDialogListener) {
        this.questionDialogListener = questionDialogListener;
    }

    /**
     * Lets the host learn the outcome; an accept carries the question number given to newInstance
     * and the chosen reason id.
     */
    public interface QuestionDialogListener {

        void onQuestionDialogAccept(int questionNumber, Integer reasonId);

        void onQuestionDialogCancel();

    }
}
