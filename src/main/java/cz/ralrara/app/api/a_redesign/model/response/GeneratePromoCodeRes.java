/*
 * Gson response with a single token string read from the "token" key.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneratePromoCodeRes {

    @Expose
    @SerializedName("token")
    public String token;
}
