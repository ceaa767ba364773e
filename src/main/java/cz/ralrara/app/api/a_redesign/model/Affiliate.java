/*
 * Parcelable pair of code and url strings, with an empty constructor so instances can be filled
 * field by field.
 */
package cz.ralrara.app.api.a_redesign.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Affiliate implements Parcelable {
    public static final Creator<Affiliate> CREATOR = new Creator<Affiliate>() {
        @Override
        public Affiliate createFromParcel(Parcel in) {
            return new Affiliate(in);
        }

        @Override
        public Affiliate[] newArray(int size) {
            return new Affiliate[size];
        }
    };
    public String code;
    public String url;

    public Affiliate() {

    }

    /**
     * Reads code and then url, matching writeToParcel, and null strings survive the round trip.
     */
    protected Affiliate(Parcel in) {
        code = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(url);
    }
}
