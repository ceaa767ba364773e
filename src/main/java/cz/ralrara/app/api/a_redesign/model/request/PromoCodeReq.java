/*
 * Promo code request whose token is filled from the promo_code edit text through @BindEditText and
 * sent by Gson under "token". getClassInstance returns the object itself to satisfy
 * BaseEditTextObserver.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;
import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.interfaces.BaseEditTextObserver;

public class PromoCodeReq extends BaseModelObject implements BaseEditTextObserver {

    @Expose
    @SerializedName("token")
    @BindEditText(R.id.promo_code)
    public String token = "";

    @Override
    public BaseEditTextObserver getClassInstance() {
        return this;
    }
}
