/*
 * Gson response to a promo code request, holding a payment method as a plain string and a message;
 * both are null when their keys are missing.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;

public class PromoCodeRes extends BaseModelObject {

    @Expose
    @SerializedName("paymentMethod")
    public String paymentMethod;

    @Expose
    @SerializedName("message")
    public String message;
}
