/*
 * AppCompatTextView subclass with no added behaviour; every constructor forwards its arguments
 * unchanged to the matching AppCompatTextView constructor.
 */
package cz.ralrara.app.view.a_redesign;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
