/*
 * Shows a cancelable dialog with three choices for rating the app. Each click handler reports its
 * choice to an optional RatingDialogListener, and rateNow first opens the app's store listing. The
 * listener is a plain field set through setRatingDialogListener, so it is lost if the system
 * recreates the fragment. None of the handlers calls dismiss() itself.
 */
package cz.ralrara.app.fragment.a_redesign.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cz.ralrara.app.R;
import cz.ralrara.app.fragment.a_redesign.base.BaseDialogFragment;
import cz.ralrara.app.interfaces.RatingDialogListener;

public class RatingDialog extends BaseDialogFragment {

    public static final String TAG = RatingDialog.class.getSimpleName();

    @BindView(R.id.txt_heading)
    TextView mHeading;

    @BindView(R.id.txt_message)
    TextView mMessage;

    private RatingDialogListener mRatingDialogListener;

    public static RatingDialog newInstance() {
        return new RatingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    @OnClick(R.id.btn_now)
    public void rateNow() {
        final Uri uri = Uri.parse("market://details?id=cz.ralrara.app");
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Newer platform levels use FLAG_ACTIVITY_NEW_DOCUMENT and older ones use its deprecated
        // predecessor. Together with NO_HISTORY and MULTIPLE_TASK, the store opens as a separate
        // task that is not kept in the back stack once the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            //noinspection deprecation
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=cz.ralrara.app")));
        }
        // The listener learns of the click only after one of the launches succeeded.
        if (mRatingDialogListener != null) {
            mRatingDialogListener.onNowClicked();
        }
    }

    @OnClick(R.id.btn_later)
    public void rateLater() {
        if (mRatingDialogListener != null) {
            mRatingDialogListener.onLaterClick();
        }
    }

    @OnClick(R.id.btn_never)
    public void rateNever() {
        if (mRatingDialogListener != null) {
            mRatingDialogListener.onNeverClicked();
        }
    }

    public void setRatingDialogListener(final RatingDialogListener ratingDialogListener) {
        this.mRatingDialogListener = ratingDialogListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_rating;
    }
}
