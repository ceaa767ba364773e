package cz.ralrara.app.fragment.a_redesign.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cz.ralrara.app.fragment.a_redesign.dialog.ProgressDialog;

/**
 * Base dialog with no title bar and a transparent window. It optionally inflates and
 * ButterKnife-binds a layout, and shows at most one BaseDialogFragment per tag.
 */
public abstract class BaseDialogFragment extends DialogFragment{
    private Unbinder mUnbinder;
    private static final int DISMISS_DELAY = 700;
    private long showTimestamp;

    public BaseDialogFragment(){
        // Arguments are never null, so subclasses can put values into getArguments() without a
        // null check.
        setArguments(new Bundle());
    }

    /**
     * When no BaseDialogFragment has this tag yet, looks once more after the messages already
     * posted on the main looper, such as a pending show(), and then does nothing if there is still
     * none. Any exception is printed and swallowed.
     */
    public static void dismiss(FragmentManager fragmentManager,String tag){
        try {
            DialogFragment currentDialog = getCurrentDialog(fragmentManager,tag);
            if(currentDialog != null){
                currentDialog.dismiss();
            }else{
                // show() adds the dialog from a posted message, so a dismiss that comes before it
                // looks again once that message has run.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        DialogFragment shownDialog = getCurrentDialog(fragmentManager,tag);
                        if(shownDialog != null){
                            shownDialog.dismiss();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        long now = System.currentTimeMillis();
        // The progress dialog stays visible for at least DISMISS_DELAY ms
        if (ProgressDialog.TAG.equals(getTag()) && (now - showTimestamp) < DISMISS_DELAY) {
            // Closes later for the rest of the minimum time without blocking the calling thread.
            // For example, dismissing 200 ms after showing closes it 500 ms later, unless the
            // dialog is no longer added by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }, DISMISS_DELAY - (now - showTimestamp));
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns null both when nothing has the tag and when the fragment with it is not a
     * BaseDialogFragment.
     */
    public static BaseDialogFragment getCurrentDialog(FragmentManager fragmentManager,String tag){
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if(fragmentByTag != null && fragmentByTag instanceof BaseDialogFragment){
            return ((BaseDialogFragment) fragmentByTag);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A content view id of 0 means no layout, so the default view of the superclass is used
        // and nothing is bound.
        if (getContentViewId() != 0) {
            View view = inflater.inflate(getContentViewId(), container, false);
            mUnbinder = ButterKnife.bind(this,view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    protected abstract int getContentViewId();

    @Override
    public void show(FragmentManager manager, String tag) {
        // The check and show run later on this thread's looper, so the calling thread must have
        // one. Showing twice with the same tag shows only once if the first is already registered.
        // showNow registers the dialog at once, so a dismiss(manager, tag) posted after this finds it.
        new Handler().post(() -> {
            try {
                if (getCurrentDialog(manager, tag) == null) {
                    super.showNow(manager, tag);
                    // Set only when the dialog was really shown, because dismiss() measures the
                    // minimum visible time from here.
                    showTimestamp = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void setText(TextView textView, String text) {
        if (textView != null) {
            // Null or empty text hides the view, and nothing here makes it visible again.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

}
