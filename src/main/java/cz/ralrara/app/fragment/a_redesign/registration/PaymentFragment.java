/*
 * Hosts the payment screen on the plain BaseFragment rather than the registration base, and
 * supplies no toolbar configuration. Its presenter gets the data binding plus a gateway URL read
 * from the arguments under PaymentActivity.KEY_GATEWAY_URL.
 */
package cz.ralrara.app.fragment.a_redesign.registration;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.PaymentActivity;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentPaymentBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.presenter.registration.PaymentPresenter;

@Deprecated
public class PaymentFragment extends BaseFragment<PaymentPresenter, FragmentPaymentBinding> {

    private static final String TAG = PaymentFragment.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_payment;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    protected PaymentPresenter initPresenter(FragmentPaymentBinding binding) {
        // Arguments must be set before the presenter is created; if the key is absent, the
        // presenter receives a null URL.
        return new PaymentPresenter(binding, getArguments().getString(PaymentActivity.KEY_GATEWAY_URL));
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }
}
