/*
 * Ride totals for a user, a ride count and a float distance, plus an extra map for other
 * properties; only the two totals are written to a parcel.
 */
package cz.ralrara.app.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Statistics implements Parcelable{

    @Expose
    @SerializedName("ridesTotal")
    public int ridesTotal;

    @Expose
    @SerializedName("distanceTotal")
    public float distanceTotal;

    /**
     * Not written by writeToParcel, so an instance rebuilt from a parcel starts with an empty map.
     */
    @Expose
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Statistics() {
    }

    /**
     * Returns the map itself, not a copy, so changes made by the caller show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Reads the int and then the float, matching writeToParcel.
     */
    protected Statistics(Parcel in) {
        ridesTotal = in.readInt();
        distanceTotal = in.readFloat();
    }

    public static final Creator<Statistics> CREATOR = new Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel in) {
            return new Statistics(in);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ridesTotal);
        dest.writeFloat(distanceTotal);
    }
}
