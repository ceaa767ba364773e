/*
 * Handles a Mutu linking deep link: the user links the current account to the Mutu profile from
 * the link, cancels, or logs out. Linking sends the profile id in an account update and, on
 * success, opens the event's return URI in another app. Cancel, back, and a successful link that
 * found a handler all release the app's pending deep link event. They then close the task's
 * activities on API 16 and higher, or only this screen below that.
 */
package cz.ralrara.app.presenter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.MutuDeeplinkEvent;
import cz.ralrara.app.databinding.FragmentMutuLinkBinding;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;

public class MutuLinkPresenter extends BaseLoadingPresenter<FragmentMutuLinkBinding> {

    /**
     * The event passed to this screen; its return URI is opened after a successful link. Stays
     * null when the screen data is not a MutuDeeplinkEvent.
     */
    private MutuDeeplinkEvent mEvent = null;

    public MutuLinkPresenter(FragmentMutuLinkBinding baseBinding) {
        super(baseBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        View view = dataBinding.getRoot();

        Parcelable data = getParcelableData();
        // Without a MutuDeeplinkEvent the method returns before any button gets a listener, so
        // only back does anything.
        if (data == null || !(data instanceof MutuDeeplinkEvent)) {
            return;
        }

        mEvent  = (MutuDeeplinkEvent) getParcelableData();

        // ORing in the flag keeps the view's existing paint flags and only adds underlining.
        dataBinding.linkAnotherAccountButton.setPaintFlags(dataBinding.linkAnotherAccountButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        dataBinding.linkButton.setOnClickListener(v -> {
            UpdateAccountReq req = new UpdateAccountReq();

            // The profile id comes from the application's pending deep link URI, not from mEvent;
            // for example a query profileId=42 puts 42 in the request.
            String profileId = BaseApplication.getInstance().getPendingDeeplinkEvent().getIncomingUri().getQueryParameter("profileId");
            // A missing or non-numeric profileId sends nothing and shows an error instead.
            // Integer.valueOf(null) throws and is caught.
            int profileIdInt = 0;
            try {
                profileIdInt = Integer.valueOf(profileId);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getBaseActivity(), R.string.common_error_message, Toast.LENGTH_SHORT).show();
                return;
            }

            req.integrationMutuMutuProfileId = profileIdInt;

            showProgressDialog();

            getDataManager().updateAccountRx(req)
                    .subscribe(() -> {
                        Intent returnIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(mEvent.getReturnUri()));
                        // Only when some app can handle the return URI is the pending event
                        // released and the screen left. Otherwise the progress dialog is closed and
                        // a toast is shown.
                        if (returnIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                            BaseApplication.getInstance().releasePendingDeeplinkEvent();
                            dismissProgressDialog();

                            startActivity(returnIntent, false);

                            // finishAffinity also finishes the activities below this one that
                            // share its affinity, while the older path closes only this screen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getBaseActivity().finishAffinity();
                            } else {
                                finish();
                            }
                        } else {
                            dismissProgressDialog();
                            getBaseActivity().runOnUiThread(() -> Toast.makeText(getBaseActivity(), "No Intent available to handle action",
                                    Toast.LENGTH_SHORT).show());
                        }

                    }, e -> {
                        handleApiError(e);
                    });
        });

        // Cancelling sends nothing and leaves the same way as back.
        dataBinding.cancelLinkingButton.setOnClickListener(v -> {
            BaseApplication.getInstance().releasePendingDeeplinkEvent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getBaseActivity().finishAffinity();
            } else {
                finish();
            }
        });

        View link = view.findViewById(R.id.link_another_account_button);
        // Starts a logout; unlike cancel and back, this handler does not itself release the
        // pending deep link event or close the screen.
        link.setOnClickListener(v -> {
            BaseApplication.getInstance().performLogout();
        });

    }

    @Override
    public boolean onBackPressed() {
        BaseApplication.getInstance().releasePendingDeeplinkEvent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getBaseActivity().finishAffinity();
        } else {
            finish();
        }
        // Returning true marks back as handled once the screen has been closed.
        return true;
    }
}
