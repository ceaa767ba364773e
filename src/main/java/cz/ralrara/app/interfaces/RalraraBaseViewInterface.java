/*
 * Display contract for full-screen states (default, info, loading, or an error with a reload
 * listener and token), the last loading state, info and error snackbars, and a titled progress
 * dialog.
 */
package cz.ralrara.app.interfaces;

import androidx.annotation.NonNull;

import cz.ralrara.app.view.a_redesign.RalraraBaseView;

public interface RalraraBaseViewInterface {
    void showFullscreenDefaultView();

    void showFullscreenInfo();

    void showFullscreenLoading();

    void showFullscreenError(String title, String message, RalraraBaseView.OnReloadClickListener onReloadClickListener, Object token);

    RalraraBaseView.LoadingState getLastLoadingState();

    void showSnackbarInfo(@NonNull String text);

    void showSnackbarError(@NonNull String text);

    void showProgressDialog(String title);

    void dismissProgressDialog();
}
