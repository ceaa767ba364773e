/*
 * Wraps one content view in a FrameLayout and switches between it and three overlays, loading,
 * info and error, according to LoadingState. init builds the overlays lazily on the first setState
 * or text setter; setState then picks the view for the new state, cross-fades or snaps to it,
 * hides the rest and records the state in mLastState. That state is saved and restored through the
 * instance-state Bundle and drives refreshIfNeeded. The interface's fullscreen methods map onto
 * setState, and its snackbar methods show short messages anchored on the content view.
 */
package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import cz.ralrara.app.R;
import cz.ralrara.app.interfaces.RalraraBaseViewInterface;

import java.util.Arrays;
import java.util.List;

/**
 * @see cz.ralrara.app.view.a_redesign.RalraraBaseView.OnReloadClickListener
 */
public class RalraraBaseView extends FrameLayout implements RalraraBaseViewInterface {

    private static final String TAG = RalraraBaseView.class.getSimpleName();

    private static final int SNACKBAR_ERROR_DURATION = 3000;
    private static final int SNACKBAR_INFO_DURATION = 5000;

    public enum LoadingState {
        NORMAL, LOADING, INFO, ERROR
    }

    private static final String LOADING_VIEW_LAST_STATE = "loading_view_last_state";

    /**
     * The NORMAL view: child 0 at construction or at init, otherwise an empty new View that is
     * never attached.
     */
    private View mView;
    private View mLoadingView;
    private View mInfoView;
    private View mErrorView;

    /**
     * Null until a state is first applied; setState compares against it and getCurrentShowingView
     * maps it to the view to fade out.
     */
    private LoadingState mLastState;
    private boolean mDisableLoadingView;
    private OnReloadClickListener mOnReloadClickListener;

    /**
     * Use to listen on reload click.<br><br>
     * onReloadClick(Object token):<br>
     * The token is the one passed in {@link #showFullscreenError(String, String, OnReloadClickListener, Object)}
     *
     * @see RalraraBaseView#showFullscreenError(String, String, OnReloadClickListener, Object)
     */
    public interface OnReloadClickListener {
        void onReloadClick(Object token);
    }

    public RalraraBaseView(Context context) {
        super(context);
        baseInit();
    }

    public RalraraBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit();
    }

    public RalraraBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseInit();
    }

    private void baseInit() {
        mDisableLoadingView = false;
        // A fixed ID lets the framework save and restore this view's state, so mLastState survives
        // recreation; two instances in one hierarchy would share this ID.
        setId(R.id.ralrara_base_view);
        setFocusable(true);
        mView = getChildAt(0) == null ? new View(getContext()) : getChildAt(0);
    }

    public void setInfoTitle(String title) {
        // Builds the overlays first, which also shows the last or NORMAL state; while the loading
        // view is disabled they stay unbuilt and the text is dropped. The other three text setters
        // work the same way.
        refreshIfNeeded();
        View infoTitle = mInfoView != null ? mInfoView.findViewById(R.id.info_title) : null;
        if (infoTitle != null && infoTitle instanceof TextView) {
            ((TextView) infoTitle).setText(title);
        }
    }

    public void setInfoDescription(String text) {
        refreshIfNeeded();
        View infoDesc = mInfoView != null ? mInfoView.findViewById(R.id.info_description) : null;
        if (infoDesc != null && infoDesc instanceof TextView) {
            ((TextView) infoDesc).setText(text);
        }
    }

    public void setErrorTitle(String title) {
        refreshIfNeeded();
        View errorTitle = mErrorView != null ? mErrorView.findViewById(R.id.error_title) : null;
        if (errorTitle != null && errorTitle instanceof TextView) {
            ((TextView) errorTitle).setText(title);
        }
    }

    public void setErrorDescription(String text) {
        refreshIfNeeded();
        View errorDesc = mErrorView != null ? mErrorView.findViewById(R.id.error_description) : null;
        if (errorDesc != null && errorDesc instanceof TextView) {
            ((TextView) errorDesc).setText(text);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can unwrap it
        // and hand super exactly what it produced.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        if (mLastState != null) bundle.putString(LOADING_VIEW_LAST_STATE, mLastState.name());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle goes to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable parcelable = bundle.getParcelable("instanceState");
            if (bundle.containsKey(LOADING_VIEW_LAST_STATE) && isInitNeeded()) {
                // Only mLastState is restored, and only while the overlays are not built yet. It is
                // shown when they are built by the next setState or refreshIfNeeded. Once they are
                // built, the state shown now is kept.
                mLastState = LoadingState.valueOf(bundle.getString(LOADING_VIEW_LAST_STATE));
            }

            state = parcelable;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Acts only before the overlays exist: it builds them and shows the restored state, or NORMAL
     * when none was recorded. Example: after ERROR was restored, the first setErrorTitle builds
     * the overlays and shows the error overlay.
     */
    private void refreshIfNeeded() {
        if (isInitNeeded()) {
            if (mLastState == null) {
                setState(LoadingState.NORMAL, true);
            } else {
                setState(mLastState, true);
            }
        }
    }

    /**
     * Reads child 0 again, so the content child must be added before the first state change or
     * text setter. The overlays are added after it, so in the FrameLayout they draw above the
     * content, each filling this view.
     */
    public void init() {
        if (!isInitNeeded()) return;

        mView = getChildAt(0) == null ? new View(getContext()) : getChildAt(0);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, false);
        mInfoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_error, this, false);

        // The token held in the error view's tag goes to the listener once and is then cleared;
        // with no listener set, the tag is kept for a later click.
        mErrorView.findViewById(R.id.try_again).setOnClickListener(v -> {
            if (mOnReloadClickListener != null) {
                mOnReloadClickListener.onReloadClick(mErrorView.getTag());
                mErrorView.setTag(null);
            }
        });

        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        addView(mLoadingView, params);
        addView(mInfoView, params);
        addView(mErrorView, params);
    }

    /**
     * init creates all three overlays together, so the loading view alone tells whether they
     * exist.
     */
    private boolean isInitNeeded() {
        return mLoadingView == null;
    }

    /**
     * The same state is ignored unless force is true or the overlays are not built yet. The
     * overlays are built on first use.
     */
    public void setState(LoadingState state, boolean force) {
        if (mDisableLoadingView) return;
        // Example: showing INFO twice with force false does nothing the second time, since INFO
        // equals mLastState and the overlays already exist.
        if ((state == null || force) || (state != mLastState) || isInitNeeded()) {
            init();
            View currentView = getCurrentShowingView();
            View nextView;

            switch (state) {
                case LOADING:
                    nextView = mLoadingView;
                    break;
                case NORMAL:
                    nextView = mView;
                    break;
                case INFO:
                    nextView = mInfoView;
                    break;
                case ERROR:
                    nextView = mErrorView;
                    break;
                default:
                    return;
            }

            // LOADING and the first applied state switch instantly, hiding every other view at
            // once; any other change cross-fades from the current view while the remaining views
            // are hidden.
            if (currentView != null && state != LoadingState.LOADING) {
                crossFadeViews(currentView, nextView);
                setViewsShownExcept(new View[] {
                    currentView, nextView
                }, false, mLoadingView, mView, mInfoView, mErrorView);
            } else {
                nextView.setVisibility(View.VISIBLE);
                setViewsShownExcept(new View[] {
                    nextView
                }, false, mLoadingView, mView, mInfoView, mErrorView);
            }

            mLastState = state;
        }
    }

    /**
     * Returns the view, which is showed right now.
     *
     * @return Currently showed view or null if there is nothing showed.
     */
    private View getCurrentShowingView() {
        // Null before any state was applied, which makes setState show the first view without a
        // fade.
        if (mLastState == null) return null;
        switch (mLastState) {
            case LOADING:
                return mLoadingView;
            case NORMAL:
                return mView;
            case INFO:
                return mInfoView;
            case ERROR:
                return mErrorView;
        }

        return mView;
    }

    /**
     * Views are matched by identity through List.contains, as View does not override equals;
     * hidden views become INVISIBLE and keep their layout space.
     */
    private void setViewsShownExcept(View[] exceptTheseViews, boolean visible, View... views) {
        List<View> exceptions = Arrays.asList(exceptTheseViews);
        for (View view : views) {
            if (!exceptions.contains(view)) {
                int visibility = visible ? View.VISIBLE : View.INVISIBLE;
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Visibility is set as soon as the animations start, so the final visibility does not depend
     * on the animations finishing.
     */
    private void crossFadeViews(View currentView, View nextView) {
        currentView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        nextView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        currentView.setVisibility(View.INVISIBLE);
        nextView.setVisibility(View.VISIBLE);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        mOnReloadClickListener = listener;
    }

    public LoadingState getState() {
        // Never null: NORMAL is reported before any state was applied.
        return mLastState != null ? mLastState : LoadingState.NORMAL;
    }

    public void setState(LoadingState state) {
        setState(state, false);
    }

    /**
     * When true, setState returns at once and mLastState is left as it was; if set before first
     * use, the overlays are never built and the text setters have no effect.
     */
    public void setDisableLoadingView(boolean loadingViewDisabled) {
        mDisableLoadingView = loadingViewDisabled;
    }

    /**
     * The text_small dimension is already converted to pixels, so it is applied as raw px to avoid
     * scaling it twice; long messages wrap to at most five lines.
     */
    private TextView getSnackBarTextView(Snackbar snackbar) {
        TextView snackBarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackBarText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimensionPixelSize(R.dimen.text_small));
        snackBarText.setMaxLines(5);
        return snackBarText;
    }

    @Override
    public void showSnackbarInfo(String message) {
        // The content view anchors the snackbar, and the duration ends up LENGTH_SHORT because it
        // is set after creation; any exception while building or showing it is printed and
        // swallowed, so the caller never sees it.
        if (mView != null) {
            try {
                Snackbar showSnackbar = Snackbar.make(mView, message, Snackbar.LENGTH_LONG);
                showSnackbar.setDuration(Snackbar.LENGTH_SHORT);
                TextView lSnackBarText = getSnackBarTextView(showSnackbar);
                lSnackBarText.setTextColor(getResources().getColor(R.color.white));

                showSnackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSnackbarError(String message) {
        // Same anchoring, duration and white text as showSnackbarInfo, with the same handling of
        // exceptions.
        if (mView != null) {
            try {
                Snackbar showSnackbar = Snackbar.make(mView, message, Snackbar.LENGTH_LONG);
                showSnackbar.setDuration(Snackbar.LENGTH_SHORT);
                TextView lSnackBarText = getSnackBarTextView(showSnackbar);
                lSnackBarText.setTextColor(getResources().getColor(R.color.white));

                showSnackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
    }

    @Override
    public void showProgressDialog(String message) {
    }

    @Override
    public void showFullscreenLoading() {
        // Not forced, so repeated calls while already loading are ignored.
        setState(LoadingState.LOADING);
    }

    @Override
    public void showFullscreenInfo() {
        setState(LoadingState.INFO);
    }

    @Override
    public void showFullscreenError(String title, String message, OnReloadClickListener onReloadClickListener, Object token) {
        mOnReloadClickListener = onReloadClickListener;
        setState(LoadingState.ERROR);
        // The tag is set after setState because setState creates mErrorView on first use. While
        // the loading view is disabled it may not exist, and the token is dropped.
        if (mErrorView != null) mErrorView.setTag(token);

        // A null title or message falls back to the default error strings; the setters run after
        // setState, so the error overlay exists by the time its texts are written.
        if (null == title)
            title = getResources().getString(R.string.error_title_default);
        setErrorTitle(title);
        if (null == message)
            message = getResources().getString(R.string.error_description_default);
        setErrorDescription(message);
    }

    @Override
    public void showFullscreenDefaultView() {
        setState(LoadingState.NORMAL);
    }

    /**
     * Returns the last state of the loading view.
     *
     * @return State of the view or {@link LoadingState#NORMAL} if value is null.
     */
    @Override
    public LoadingState getLastLoadingState() {
        return getState();
    }
}
