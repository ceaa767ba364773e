/*
 * Gson body holding a single token string, which is null until it is set.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateVerificationTokenReq {

    @Expose
    @SerializedName("token")
    public String token;
}
