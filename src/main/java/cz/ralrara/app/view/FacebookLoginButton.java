// The app's Facebook button, holding the stand-in for Facebook's sign-in service (not reachable here), SignInStandIn:
// with signInToken set, a tap signs in at once and hands that token to the app as Facebook's access token, in place
// of Facebook's login screen. Null, the default, keeps Facebook's own sign-in.
package cz.ralrara.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.LazyKt;

public class FacebookLoginButton extends LoginButton {

    /** Token the sign-in stand-in hands out; null keeps Facebook's own sign-in. */
    public static String signInToken;

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (signInToken != null) setLoginManagerLazy(LazyKt.lazy(SignInStandIn::new));
    }

    @Override
    protected LoginClickListener getNewLoginClickListener() {
        if (signInToken == null) return super.getNewLoginClickListener();
        return new LoginClickListener() {
            @Override
            public void onClick(View v) {
                getCallbackManager().onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, null);
            }
        };
    }

    // Stand-in for Facebook's sign-in service (not reachable here): signs in with signInToken and hands the result to the registered callback.
    private class SignInStandIn extends LoginManager {
        @Override
        public boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
            Set<String> granted = new HashSet<>(getPermissions());
            callback.onSuccess(new LoginResult(new AccessToken(signInToken, FacebookSdk.getApplicationId(), "stand-in", granted,
                    null, null, null, null, null, null), granted, Collections.emptySet()));
            return true;
        }
    }
}
