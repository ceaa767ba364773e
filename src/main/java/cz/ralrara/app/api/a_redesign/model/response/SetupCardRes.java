/*
 * Card setup response with a webview URL string and a primitive order id, which reads 0 when the
 * key is absent.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;

public class SetupCardRes extends BaseModelObject {

    @Expose
    @SerializedName("webviewUrl")
    public String webviewUrl;

    @Expose
    @SerializedName("orderId")
    public int orderId;
}
