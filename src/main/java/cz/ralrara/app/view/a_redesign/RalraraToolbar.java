package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import cz.ralrara.app.R;

/**
 * Toolbar that can show a centered logo.
 */
public class RalraraToolbar extends Toolbar {

    public RalraraToolbar(Context context) {
        super(context);
    }

    public RalraraToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows centered logo instead of a title.
     * Toolbar should be empty to avoid overlaps.
     * Don't forget to set custom layout to show
     * your logo.<br>
     * The layout must contain an {@link androidx.appcompat.widget.AppCompatImageView} with ID center_logo.<br><br>
     * For example
     * <pre>
     * {@code
     * <Toolbar
     *      android:id="@+id/toolbar"
     *      style=""
     *      android:layout_width="match_parent"
     *      android:layout_height="@dimen/toolbar_height"
     *      android:contentInsetLeft="0dp"
     *      android:contentInsetStart="0dp"
     *      android:contentInsetRight="0dp"
     *      android:contentInsetEnd="0dp">
     *
     *      <ImageView
     *           android:id="@+id/center_logo"
     *           style="@style/NavigationView.Image"
     *           android:layout_width="wrap_content"
     *           android:layout_height="wrap_content"
     *           android:layout_gravity="center_horizontal|center_vertical"
     *           android:contentDescription="Ralrara" />
     *
     *  </Toolbar>
     * }
     * </pre>
     *
     * @param drawable The desired drawable to show as a logo.
     * @see #hideCenterLogo()
     */
    public void setCenterLogo(@DrawableRes int drawable) {
        // Searches the view tree on every call. Without a center_logo child nothing happens.
        View centeredLogo = findViewById(R.id.center_logo);
        if (centeredLogo != null) {
            // The child is cast to AppCompatImageView, so the layout must inflate it as one.
            centeredLogo.setVisibility(View.VISIBLE);
            ((AppCompatImageView) centeredLogo).setImageResource(drawable);
        }
    }

    /**
     * Hides logo from Toolbar that was set
     * with {@link #setCenterLogo(int)}
     *
     * @see #setCenterLogo(int)
     */
    public void hideCenterLogo() {
        View centeredLogo = findViewById(R.id.center_logo);
        if (centeredLogo != null) {
            // GONE removes the logo from layout so it takes no space until it is shown again.
            centeredLogo.setVisibility(View.GONE);
        }
    }
}
