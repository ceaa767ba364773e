/*
 * Request body for buying a tariff, which Gson writes as the tariff id plus a membership start
 * string.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.utils.DateUtils;

import java.util.Date;

public class BuyTariffReq {

    @Expose
    @SerializedName("tariffId")
    public String tariffId;

    @Expose
    @SerializedName("membershipStart")
    public String membershipStart;

    public BuyTariffReq(String tariffId) {
        this.tariffId = tariffId;
        // The start string comes from DateUtils.getYMDDashSeparated at construction time, not at
        // the time the request is sent.
        this.membershipStart = DateUtils.getYMDDashSeparated(new Date());
    }
}
