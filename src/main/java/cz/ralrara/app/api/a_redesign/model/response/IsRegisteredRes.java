/*
 * Gson response with a primitive isRegistered flag, which reads as false when the key is absent.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsRegisteredRes {

    @Expose
    @SerializedName("isRegistered")
    public boolean isRegistered;

}
