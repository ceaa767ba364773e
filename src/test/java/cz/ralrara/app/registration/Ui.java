package cz.ralrara.app.registration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.api.a_redesign.model.request.RegisterReq;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.fragment.a_redesign.dialog.MessageDialogFragment;
import cz.ralrara.stub.Store;

import java.util.function.BooleanSupplier;

/** Types into and taps the views of the screen in front; users of the backend stand-in for the registration tests. */
class Ui {
    static final String PW = "secret9";

    static void backend() {
        AppRunner.backend();
    }

    static View view(Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    static void tap(Activity a, int id) {
        view(a, id).performClick();
    }

    static CharSequence error(Activity a, int id) {
        return ((TextView) view(a, id)).getError();
    }

    /** Whether a shown text view of the window (snackbars too) contains the text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Settles until the condition holds, for at most the given time. */
    static boolean until(AppRunner app, long millis, BooleanSupplier condition) {
        for (long t = 0; t < millis; t += 50) {
            if (condition.getAsBoolean()) return true;
            app.settle(50);
        }
        return condition.getAsBoolean();
    }

    static void confirmDialog(Activity a) {
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);
        d.getDialog().findViewById(R.id.btn_right).performClick();
    }

    /** A user registered at the stand-in through the app's request, not logged in; optionally with phone, verified, card. */
    static String user(String tag, boolean phone, boolean verified, boolean card) {
        AppRunner.backend();
        String email = tag + System.nanoTime() + "@example.com";
        BaseApplication.getInstance().getApiService().registerRx(new RegisterReq(email, PW, true, null)).blockingFirst();
        Store.User u = AppRunner.backend().userByEmail(email);
        synchronized (AppRunner.backend().store) {
            if (phone) { u.name = "Eva Test"; u.phone = "+420602000111"; }
            u.phoneVerified = verified;
            if (card) u.cardNumber = "**** **** **** 1111";
        }
        return email;
    }

    static Store.User stub(String email) {
        return AppRunner.backend().userByEmail(email);
    }
}
