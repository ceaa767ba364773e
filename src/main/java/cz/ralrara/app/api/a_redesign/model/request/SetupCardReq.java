/*
 * Card setup request that sends a returnUrl, which defaults to RETURN_URI; SCHEME is the scheme
 * part of that same URI.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;

public class SetupCardReq extends BaseModelObject {

    public static final String SCHEME = "ralrara";
    public static final String RETURN_URI = "ralrara://android";

    @Expose
    @SerializedName("returnUrl")
    public String returnUrl = RETURN_URI;
}
