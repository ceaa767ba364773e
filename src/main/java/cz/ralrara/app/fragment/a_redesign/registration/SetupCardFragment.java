/*
 * Hosts the card setup step, shown alone or inside SelectTariffFragment's child container.
 * newInstance stores an AvailableTariff in the arguments under the inherited KEY_PARCELABLE_DATA
 * key, and initPresenter passes it to SetupCardPresenter together with the binding and the payment
 * interface. The screen is tracked under its class name only while no payment interface is set;
 * otherwise the tracked name is null.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import android.os.Bundle;
import android.os.Parcelable;

import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.AvailableTariff;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentSetupCardBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseRegistrationFragment;
import cz.ralrara.app.interfaces.PaymentInterface;
import cz.ralrara.app.presenter.registration.SetupCardPresenter;

public class SetupCardFragment extends BaseRegistrationFragment<SetupCardPresenter, FragmentSetupCardBinding> {

    private static final String TAG = SetupCardFragment.class.getSimpleName();

    private PaymentInterface mPaymentInterface;

    public static SetupCardFragment newInstance(final AvailableTariff tariff) {

        final Bundle args = new Bundle();
        args.putParcelable(KEY_PARCELABLE_DATA, tariff);

        final SetupCardFragment fragment = new SetupCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_setup_card;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    protected SetupCardPresenter initPresenter(FragmentSetupCardBinding binding) {
        // A parcelable of any other type, or none at all, leads to a presenter with a null tariff.
        final Parcelable parcelableData = getParcelableData();
        if (parcelableData != null) {
            if (parcelableData instanceof AvailableTariff) {
                // mPaymentInterface is read at this moment, so setPaymentInterface must run before
                // the presenter is created if the presenter is to receive it. The field is not
                // saved in the arguments and is therefore lost when the fragment is recreated.
                return new SetupCardPresenter(binding, (AvailableTariff) parcelableData, mPaymentInterface);
            }
        }
        return new SetupCardPresenter(binding, null, mPaymentInterface);
    }

    @Override
    public String getTrackedScreenName() {
        return (mPaymentInterface == null) ? TAG : null;
    }

    public void setPaymentInterface(final PaymentInterface paymentInterface) {
        this.mPaymentInterface = paymentInterface;
    }

}
