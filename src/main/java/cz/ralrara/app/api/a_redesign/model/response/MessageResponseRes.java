/*
 * Response that carries a single message string; parse builds an instance from a raw response
 * string through Utils.deserialize.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.utils.Utils;

public class MessageResponseRes extends BaseModelObject {

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * The method is static, so calling it through a subclass such as ReservationRes still
     * deserializes to a plain MessageResponseRes.
     */
    public static MessageResponseRes parse(String responseString) {
        return (MessageResponseRes) Utils.deserialize(responseString, MessageResponseRes.class);
    }
}
