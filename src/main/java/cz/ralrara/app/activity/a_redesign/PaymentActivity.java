/*
 * Deprecated host that passes a payment gateway URL from its intent to PaymentFragment, in a
 * bundle under the same key.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Intent;
import android.os.Bundle;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.fragment.a_redesign.registration.PaymentFragment;

@Deprecated
public class PaymentActivity extends BaseActivity {

    public static final String KEY_ORDER_ID =
            "key_order_id";
    public static final String KEY_GATEWAY_URL =
            "key_gateway_url";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Canceled is reported unless something later sets another result, for example when the
        // user leaves before paying.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        // Without the URL extra, no fragment is shown.
        if (intent != null && intent.hasExtra(KEY_GATEWAY_URL)) {
            Bundle paymentBundle = new Bundle();
            String url = intent.getStringExtra(KEY_GATEWAY_URL);
            paymentBundle.putString(KEY_GATEWAY_URL, url);
            getScreenManager().replaceFragment(PaymentFragment.class, paymentBundle);
        }
    }

}
