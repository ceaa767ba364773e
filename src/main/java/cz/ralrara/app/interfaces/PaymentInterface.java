/*
 * Callbacks a payment flow uses to read the region id, request an account check step, report the
 * outcome, and drive progress, snackbar and error display.
 */
package cz.ralrara.app.interfaces;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Payment interface
 */

public interface PaymentInterface {
    int getRegionId();

    void checkAccountStep(String target, Parcelable data);

    void onPaymentFinished(boolean isSuccess, String info);

    void showProgressDialog();

    void showSnackbarInfo(@NonNull String text);

    void showSnackbarError(@NonNull String text);

    void handleApiError(Throwable error);

    void dismissProgressDialog();
}
