/*
 * Gson-mapped reservation record holding a vehicle id and a start timestamp, both set by the only
 * constructor.
 */
package cz.ralrara.app.api.a_redesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservedBikeInfo {
    public static final int RESERVATION_TIME_INTERVAL = 900000;
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("startTimestamp")
    public long startTimestamp;

    public ReservedBikeInfo(int id, long startTimestamp) {
        this.id = id;
        this.startTimestamp = startTimestamp;
    }
}
