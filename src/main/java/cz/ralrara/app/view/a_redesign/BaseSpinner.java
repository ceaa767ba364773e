/*
 * AppCompatSpinner subclass with no added behaviour; its three constructors forward context, popup
 * mode or XML attributes to the superclass.
 */
package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class BaseSpinner extends AppCompatSpinner {
    public BaseSpinner(Context context) {
        super(context);
    }

    public BaseSpinner(Context context, int mode) {
        super(context, mode);
    }

    public BaseSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
