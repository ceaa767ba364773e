/*
 * Gson request body with two distances, start and end timestamps kept as raw strings, and a
 * profile id. Every field is a boxed type, so any field left unset stays null, and by default Gson
 * leaves null fields out of the JSON.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MutuDataReq {

    @Expose
    @SerializedName("realDistance")
    public Double realDistance;

    @Expose
    @SerializedName("flightDistance")
    public Double flightDistance;

    @Expose
    @SerializedName("startedAt")
    public String startedAt;

    @Expose
    @SerializedName("endedAt")
    public String endedAt;

    @Expose
    @SerializedName("profileId")
    public Integer profileId;

}
