/*
 * Three callbacks, one for each rating choice: now, later, never.
 */
package cz.ralrara.app.interfaces;

public interface RatingDialogListener {
    void onNowClicked();

    void onLaterClick();

    void onNeverClicked();
}
