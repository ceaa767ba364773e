/*
 * Payment info response with raw type and state strings.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.enums.PaymentState;

public class PaymentInfoRes extends BaseModelObject {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("state")
    public String state;

    /**
     * Maps the raw state string through PaymentState.getPaymentState on every call, without
     * caching the result, so it always reflects the current state field.
     */
    public PaymentState getPaymentState() {
        return PaymentState.getPaymentState(state);
    }
}
