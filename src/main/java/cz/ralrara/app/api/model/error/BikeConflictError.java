/*
 * Carries a conflict error for a bike request: the inherited title and message, the answer
 * reasons, an icon URL and optional return restrictions. parse builds it from an HTTP response
 * body through Utils.deserialize. The Parcelable members let it travel between Android components,
 * with its fields written after the parent's.
 */
package cz.ralrara.app.api.model.error;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BikeConflictError extends MessageError {

    /**
     * Filled from the JSON key answers, and stays an empty list when that key is absent.
     */
    @Expose
    @SerializedName("answers")
    public List<Reason> reasons = new ArrayList<>();

    @Expose
    @SerializedName("iconUrl")
    public String iconUrl;

    @Expose
    @SerializedName("restrictions")
    public ReturnRestrictions restrictions;


    public BikeConflictError() {
    }

    /**
     * Reads the parent's fields first, then reasons, iconUrl and restrictions, mirroring
     * writeToParcel; a change to one order must be made in both.
     */
    protected BikeConflictError(Parcel in) {
        super(in);
        reasons = new ArrayList<>();
        in.readList(reasons, Reason.class.getClassLoader());
        iconUrl = in.readString();
        // A presence byte of 0 means restrictions was null when written, so it stays null here.
        if (in.readByte() != 0) {
            restrictions = new ReturnRestrictions(in.readByte() != 0, in.readString());
        }
    }

    /**
     * Consumes the body with string(), which OkHttp allows only once. On an IOException it prints
     * the trace and returns null, so callers must check for null.
     */
    public static BikeConflictError parse(ResponseBody body) {
        try {
            return (BikeConflictError) Utils.deserialize(body.string(), BikeConflictError.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(reasons);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (restrictions != null ? 1 : 0));
        if (restrictions != null) {
            dest.writeByte((byte) (restrictions.forceCamera ? 1 : 0));
            dest.writeString(restrictions.manualContextAlert);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This class needs its own CREATOR so that unparcelling yields this subclass with its extra
     * fields, not a plain MessageError.
     */
    public static final Creator<BikeConflictError> CREATOR = new Creator<BikeConflictError>() {
        @Override
        public BikeConflictError createFromParcel(Parcel in) {
            return new BikeConflictError(in);
        }

        @Override
        public BikeConflictError[] newArray(int size) {
            return new BikeConflictError[size];
        }
    };
}
