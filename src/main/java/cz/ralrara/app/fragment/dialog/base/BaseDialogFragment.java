package cz.ralrara.app.fragment.dialog.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.fragment.a_redesign.dialog.ProgressDialog;

/**
 * Base dialog fragment, contain generic methods for all dialog fragments
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Shortest time, in milliseconds, that the progress dialog stays on screen before dismiss()
     * lets it close.
     */
    private static final int DISMISS_DELAY = 700;
    /**
     * Set only when the posted show really adds the dialog. While it is 0, dt is large, so no wait
     * happens.
     */
    private long showTimestamp;

    public BaseDialogFragment() {
        // An empty argument bundle is set up front, so subclasses can put values into
        // getArguments() straight away.
        setArguments(new Bundle());
    }

    /**
     * Dismisses the BaseDialogFragment registered under tag, if there is one. When there is none
     * yet, looks once more after the messages already posted on the main looper, such as a
     * pending show(). Any exception is printed and swallowed.
     */
    public static void dismiss(final FragmentManager fragmentManager, @Nullable String tag) {
        try {
            final DialogFragment dialogFragment = getCurrentDialog(fragmentManager, tag);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            } else {
                // show() adds the dialog from a posted message, so a dismiss that comes before it
                // looks again once that message has run.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        final DialogFragment shownDialog = getCurrentDialog(fragmentManager, tag);
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    } catch (Exception eDie) {
                        eDie.printStackTrace();
                    }
                });
            }
        } catch (Exception eDie) {
            eDie.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Example: the progress dialog was shown 200 ms ago, so it is closed 500 ms later from the
        // main looper, without blocking the calling thread, unless it is no longer added by then.
        // Other tags close at once.
        long dt = System.currentTimeMillis() - showTimestamp;
        if (ProgressDialog.TAG.equals(getTag()) && dt < DISMISS_DELAY) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }, DISMISS_DELAY - dt);
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns null when nothing is registered under tag or when the fragment is not a
     * BaseDialogFragment.
     */
    public static BaseDialogFragment getCurrentDialog(final FragmentManager fragmentManager, @Nullable String tag) {
        Fragment dialogFragment = fragmentManager.findFragmentByTag(tag);
        if (dialogFragment != null && dialogFragment instanceof BaseDialogFragment) {
            return (BaseDialogFragment) dialogFragment;
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // A subclass returning 0 gets the superclass view instead of an inflated layout.
        if (getContentViewId() != 0) {
            return inflater.inflate(getContentViewId(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout draw its own background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public void show(final FragmentManager manager, @Nullable String tag) {
        // The show is posted to the current thread's looper. When it runs, a dialog already
        // registered under the same tag prevents a second copy. The pending transactions are run
        // at once, so a dismiss(manager, tag) posted after this finds the dialog.
        Handler handler = new Handler();
        handler.post(() -> {
            try {
                if (getCurrentDialog(manager, tag) == null) {
                    BaseDialogFragment.super.show(manager, tag);
                    manager.executePendingTransactions();
                    showTimestamp = System.currentTimeMillis();
                }
            } catch (Exception eDie) {
                eDie.printStackTrace();
            }
        });
    }

    /**
     * Layout inflated as the dialog content. 0 means the default view is used.
     */
    @LayoutRes
    protected abstract int getContentViewId();
}
