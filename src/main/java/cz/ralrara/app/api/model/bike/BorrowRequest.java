package cz.ralrara.app.api.model.bike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.model.map.GpsPosition;

/**
 * Body of a borrow; answerId is null unless the user answered a conflict question.
 */
public class BorrowRequest {

    @Expose
    @SerializedName("code")
    public BorrowCode code;

    @Expose
    @SerializedName("gpsPosition")
    public GpsPosition gpsPosition;

    @Expose
    @SerializedName("answerId")
    public Integer answerId;

    public BorrowRequest(BorrowCode code, GpsPosition gpsPosition, Integer answerId) {
        this.code = code;
        this.gpsPosition = gpsPosition;
        this.answerId = answerId;
    }
}
