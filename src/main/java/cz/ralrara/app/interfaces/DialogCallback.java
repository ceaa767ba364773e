package cz.ralrara.app.interfaces;

/**
 * Dialog callback builder which allow to bind dialog event with presenter.
 */

public interface DialogCallback {

    /**
     * Left and right map to the two buttons. Dismissal is reported separately.
     */
    void onLeftButtonClicked();

    void onRightButtonClicked();

    void onDismiss();
}
