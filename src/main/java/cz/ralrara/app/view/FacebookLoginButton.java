package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

public class FacebookLoginButton extends LoginButton {

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
