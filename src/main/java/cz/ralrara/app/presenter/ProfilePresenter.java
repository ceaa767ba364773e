/*
 * Shows the signed-in account and lets the user change the payment card, newsletter, language and
 * GPS tracking, and open web pages for membership, discount cards, own vehicle and ride history.
 * Every render goes through setupAccount, which reads the cached account rather than a value
 * passed in. So onCreate renders the cache at once while a fresh account loads, and later loads,
 * card removal, returned activity results and AccountAvailableEvent posts all re-render the same
 * way. Listeners are set again on each render, replacing the previous ones. Switching GPS tracking
 * updates the account and turns the switch back on failure.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.HostActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.api.a_redesign.model.Language;
import cz.ralrara.app.api.a_redesign.model.PaymentCard;
import cz.ralrara.app.api.a_redesign.model.request.UpdateAccountReq;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.broadcasts.LocationUpdatesBroadcastReceiver;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.ParcelableString;
import cz.ralrara.app.core.bus.dataAvailable.AccountAvailableEvent;
import cz.ralrara.app.databinding.FragmentProfileBinding;
import cz.ralrara.app.enums.AccountStepType;
import cz.ralrara.app.fragment.a_redesign.AboutFragment;
import cz.ralrara.app.fragment.a_redesign.LanguageSettingsFragment;
import cz.ralrara.app.fragment.a_redesign.dialog.MessageDialogFragment;
import cz.ralrara.app.interfaces.DialogCallback;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;
import cz.ralrara.app.utils.RegistrationUtils;
import cz.ralrara.app.utils.RxUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends BaseLoadingPresenter<FragmentProfileBinding> implements CompoundButton.OnCheckedChangeListener {

    public ProfilePresenter(FragmentProfileBinding baseBinding) {
        super(baseBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloadAccount();

        setupAccount();
    }

    private void downloadAccount() {
        // The emitted account is ignored; the re-render reads getCashedAccount, so it shows only
        // what the data manager has cached. The subscription is kept in disposables.
        disposables.add(getDataManager().getAccountRx().observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    getBaseActivity().runOnUiThread(() -> setupAccount());
                }, this::handleApiError));
    }

    final void setupAccount() {
        Account account = getDataManager().getCashedAccount();

        // Without a cached account the views keep what they already show and no listeners are set.
        if (account == null) {
            return;
        }

        dataBinding.txtUserName.setText(account.name);
        // paymentMethod and membership.detail.button are read without null checks, so the account
        // must carry them.
        dataBinding.cardNumberTitle.setText(account.paymentMethod.label);


        PaymentCard card = account.paymentCard;

        final boolean hasActiveCard = card != null;
        // Without a card the number text is left as it is, but its container is hidden further
        // down.
        if (hasActiveCard) {
            dataBinding.cardNumber.setText(card.maskedNumber == null ? "" : card.maskedNumber);
        }

        dataBinding.removeCardButton.setOnClickListener(v -> {
            MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(getString(R.string.remove_card_dialog_title), getString(R.string.remove_card_dialog_text), getString(R.string.cancel), getString(R.string.continue_));
            dialogFragment.setButtonCallback(new DialogCallback() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onLeftButtonClicked() {

                }

                // Only the right button, labelled continue, removes the card; cancel and dismiss
                // do nothing. After removal the screen re-renders and shows or hides the card rows
                // again, and a failure shows the server message in a snackbar.
                @Override
                public void onRightButtonClicked() {
                    showProgressDialog();

                    getDataManager().removeCardRx()
                            .subscribe(r -> {
                                dismissProgressDialog();
                                getBaseActivity().runOnUiThread(() -> setupAccount());

                            }, e -> {
                                dismissProgressDialog();
                                showSnackbarInfo(RxUtils.getApiErrorMessage(e).message);
                            });
                }
            });
            dialogFragment.show(getBaseFragment().getFragmentManager(), MessageDialogFragment.TAG);
        });

        dataBinding.addCardButton.setOnClickListener(view -> {
            Intent registrationActivityIntent = RegistrationActivity.getRegistrationActivityIntent(AccountStepType.addCard.name(), new ParcelableString(RegistrationUtils.CONFIG_TAG_DIRECT_CARD_SETUP), getBaseActivity());
            // The result comes back in onActivityResult under ADD_CARD_REQUEST, which reloads the
            // account.
            startActivityForResult(registrationActivityIntent, ADD_CARD_REQUEST);
        });

        dataBinding.lineSubscription.setVisibility(View.VISIBLE);
        dataBinding.txtSubscription.setText(account.membership.detail.button.text);
        dataBinding.txtMembershipLabel.setText(account.membership.detail.description);
        dataBinding.lineSubscription.setOnClickListener(view -> startActivity(WebViewActivity.getWebViewActivityIntent(account.membership.detail.button.text, account.membership.detail.button.link, getBaseActivity()), false));

        if (account.discountCards != null) {
            dataBinding.lineDiscountCards.setVisibility(View.VISIBLE);
            dataBinding.txtDiscountCards.setText(account.discountCards.text);
            dataBinding.lineDiscountCards.setOnClickListener(view -> startActivity(WebViewActivity.getWebViewActivityIntent(account.discountCards.text, account.discountCards.link, getBaseActivity()), false));
        } else {
            dataBinding.lineDiscountCards.setVisibility(View.GONE);
        }

        if (account.ownVehicleBtn != null) {
            dataBinding.lineOwnVehicle.setVisibility(View.VISIBLE);
            dataBinding.txtOwnVehicle.setText(account.ownVehicleBtn.text);
            dataBinding.btnOwnVehicle.setOnClickListener(view -> startActivity(WebViewActivity.getWebViewActivityIntent(account.ownVehicleBtn.text, account.ownVehicleBtn.link, getBaseActivity()), false));
        } else {
            dataBinding.lineOwnVehicle.setVisibility(View.GONE);
        }

        dataBinding.lineRideHistory.setOnClickListener(view -> startActivity(WebViewActivity.getWebViewActivityIntent(getString(R.string.profile_ride_history), getString(R.string.ralrara_base_webview_url) + "/webviews/loans-history", getBaseActivity()), false));

        // The subscribe row is visible only while the account is not subscribed; a tap subscribes
        // and then reloads the account, which re-renders and hides the row.
        dataBinding.newsletter.setVisibility(account.sendNewsletter ? View.GONE : View.VISIBLE);
        dataBinding.newsletter.setOnClickListener(view -> {
            UpdateAccountReq req = new UpdateAccountReq().withSendNewsletter(true);
            getDataManager().updateAccountRx(req).subscribe(this::downloadAccount, this::handleApiError);
        });

        // The card number and remove button show only when there is a card, and the add button
        // only when there is none.
        dataBinding.cardNumberContainer.setVisibility(hasActiveCard ? View.VISIBLE : View.GONE);
        dataBinding.removeCardButton.setVisibility(hasActiveCard ? View.VISIBLE : View.GONE);
        dataBinding.addCardButton.setVisibility(hasActiveCard ? View.GONE : View.VISIBLE);

        dataBinding.txtEmail.setText(account.email);

        Constants constants = getDataManager().constants;
        String language = account.language;
        if (constants != null) {
            // Replaces the stored key with the matching language title; if constants are not
            // loaded or no title matches, the raw key is shown.
            for (Language languageOption : constants.languages) {
                if (languageOption.key.equals(account.language)) {
                    language = languageOption.title;
                }
            }
        }
        ((TextView) dataBinding.getRoot().findViewById(R.id.txt_current_language)).setText(language);
        dataBinding.getRoot().findViewById(R.id.language_settings_button).setOnClickListener(v -> {
            // LanguageSettingsPresenter returns RESULT_OK only after the language actually
            // changed, and onActivityResult answers that by recreating the activity.
            startActivityForResult(HostActivity.getHostIntent(getBaseActivity(), LanguageSettingsFragment.class, null), PROFILE_LANGUAGE_SELECTED);
        });

        String formattedPhone = account.phone;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // "CZ" is the region used for numbers without a country prefix. If parsing fails, the
            // raw phone string is shown.
            PhoneNumber numberProto = phoneUtil.parse(account.phone, "CZ");
            // For example, a stored 777123456 parses as a Czech number and is shown as +420 777
            // 123 456.
            formattedPhone = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        dataBinding.txtPhone.setText(formattedPhone);

        // The listener is detached while the saved state is restored and attached again below, so
        // restoring it does not send an update.
        dataBinding.profileTrackLocation.setOnCheckedChangeListener(null);
        dataBinding.profileTrackLocation.setChecked(account.userGpsTracking);

        dataBinding.btnLogout.setOnClickListener(v -> BaseApplication.getInstance().performLogout());

        dataBinding.btnAbout.setOnClickListener(v -> startActivity(HostActivity.getHostIntent(getBaseActivity(), AboutFragment.class), false));

        dataBinding.profileTrackLocation.setOnCheckedChangeListener(this);

        // Each render ends by dismissing the progress dialog.
        dismissProgressDialog();
    }

    /**
     * Request codes matched in onActivityResult; a result with any other code only reloads the
     * account.
     */
    private static final int PROFILE_LANGUAGE_SELECTED = 805;
    private static final int ADD_CARD_REQUEST = 803;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A changed language recreates the activity and loads nothing here. A cancelled language
        // choice and a card result both fall through to one load whose errors are ignored,
        // followed by downloadAccount, so two requests are made. Every other request code only
        // calls downloadAccount.
        switch (requestCode) {
            case PROFILE_LANGUAGE_SELECTED:
                if (resultCode == Activity.RESULT_OK) {
                    getBaseActivity().recreate();
                    return;
                }
                break;
            case ADD_CARD_REQUEST:

                break;
            default:
                downloadAccount();
                return;
        }

        getDataManager().getAccountRx()
                .subscribe(account -> {
                    getBaseActivity().runOnUiThread(() -> setupAccount());
                }, e -> {
                });
        downloadAccount();
    }

    @Subscribe
    public void accountAvailable(AccountAvailableEvent e){
        setupAccount();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The request carries the new switch state.
        UpdateAccountReq req = new UpdateAccountReq(isChecked);

        showProgressDialog();

        getDataManager().updateAccountRx(req)
                .subscribe(() -> {

                    List<VehicleWithDetail> rentedVehicles = getDataManager().getRentedVehicles(false);
                    // Reads the switch as it is now rather than isChecked from the event. One
                    // location receiver is started per rented vehicle id only when tracking is on
                    // and at least one vehicle is rented; turning tracking off starts nothing
                    // here.
                    boolean trackLocation = dataBinding.profileTrackLocation.isChecked();

                    // If user has rented a vehicle and turned on location tracking, start receiver
                    if (rentedVehicles != null && !rentedVehicles.isEmpty() && trackLocation) {
                        for (VehicleWithDetail item : rentedVehicles) {
                            // Start local gps receiver
                            LocationUpdatesBroadcastReceiver.Companion.start(getApplicationContext(), item.id);
                        }

                        // Refresh cached rented vehicles
                        getDataManager().getRentedVehicles(true);
                    }

                    // Reloads the account, ignoring both its result and its error.
                    getDataManager().getAccountRx().subscribe(a -> {
                    }, e -> {
                    });

                    dismissProgressDialog();

                }, e -> {
                    // Short delay before reverting the switch
                    Thread.sleep(200);
                    getBaseActivity().runOnUiThread(() -> {
                        // The listener is detached around the revert so that flipping the switch
                        // back does not send another update. The new state is the opposite of the
                        // current one, which is the state before the failed toggle.
                        dataBinding.profileTrackLocation.setOnCheckedChangeListener(null);
                        dataBinding.profileTrackLocation.setChecked(!dataBinding.profileTrackLocation.isChecked());
                        dataBinding.profileTrackLocation.setOnCheckedChangeListener(this);
                    });
                    handleApiError(e);
                });
    }
}
