package cz.ralrara.app.api.model.bike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The code a borrow is asked with; the type says where it came from (typed, scanned, own vehicle).
 */
public class BorrowCode {

    public enum Type {
        VEHICLE("vehicle"),
        QR("qr"),
        OWN_VEHICLE("ownVehicle");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("value")
    public String value;

    public BorrowCode(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
