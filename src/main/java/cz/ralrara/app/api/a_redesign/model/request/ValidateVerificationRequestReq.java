/*
 * Verification request whose token is filled from the code edit text by @BindEditText and sent by
 * Gson under "token". getClassInstance returns the object itself for BaseEditTextObserver.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;
import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.interfaces.BaseEditTextObserver;

public class ValidateVerificationRequestReq extends BaseModelObject implements BaseEditTextObserver {

    @Expose
    @SerializedName("token")
    @BindEditText(R.id.code)
    public String token = "";

    @Override
    public BaseEditTextObserver getClassInstance() {
        return this;
    }
}
