/*
 * Parcelable holder for three strings (title, subtitle and description), with public fields and an
 * empty constructor for setting them one by one.
 */
package cz.ralrara.app.api.a_redesign.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeRide implements Parcelable {
    public static final Creator<FreeRide> CREATOR = new Creator<FreeRide>() {
        @Override
        public FreeRide createFromParcel(Parcel in) {
            return new FreeRide(in);
        }

        @Override
        public FreeRide[] newArray(int size) {
            return new FreeRide[size];
        }
    };
    public String title;
    public String subtitle;
    public String description;

    public FreeRide() {

    }

    /**
     * Must read in the order writeToParcel writes: title, subtitle, description. A mismatch
     * silently swaps the texts.
     */
    protected FreeRide(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(description);
    }
}
