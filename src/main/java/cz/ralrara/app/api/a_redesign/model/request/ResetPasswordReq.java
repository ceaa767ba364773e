/*
 * Password reset request whose email is filled from the email edit text by @BindEditText and sent
 * by Gson under "email". getClassInstance returns the object itself for BaseEditTextObserver.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;
import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.interfaces.BaseEditTextObserver;

public class ResetPasswordReq extends BaseModelObject implements BaseEditTextObserver {

    @Expose
    @SerializedName("email")
    @BindEditText(R.id.email)
    public String email = "";

    @Override
    public BaseEditTextObserver getClassInstance() {
        return this;
    }

    /**
     * Strips surrounding whitespace in place and returns this, so the call can be chained before
     * sending.
     */
    public ResetPasswordReq trimEmail() {
        this.email = email.trim();
        return this;
    }
}
