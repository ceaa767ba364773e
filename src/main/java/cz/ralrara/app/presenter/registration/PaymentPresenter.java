/*
 * Takes the gateway URL at construction and loads it in the screen's web view when onCreate runs.
 */
package cz.ralrara.app.presenter.registration;

import android.webkit.WebViewClient;

import cz.ralrara.app.databinding.FragmentPaymentBinding;
import cz.ralrara.app.presenter.base.BasePresenter;

/**
 * Opens the payment gateway page in the screen's web view.
 */
@Deprecated
public class PaymentPresenter extends BasePresenter<FragmentPaymentBinding> {

    private final String mGatewayUrl;

    public PaymentPresenter(FragmentPaymentBinding dataBinding, String gatewayUrl) {
        super(dataBinding);
        mGatewayUrl = gatewayUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        dataBinding.webView.setWebViewClient(new WebViewClient());
        dataBinding.webView.loadUrl(mGatewayUrl);
    }
}
