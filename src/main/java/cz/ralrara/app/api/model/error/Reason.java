/*
 * One answer in a conflict error: an id, a text and two colour strings kept as received. It is
 * parcelled as an int followed by three strings.
 */
package cz.ralrara.app.api.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reason implements Parcelable {

    @Expose
    @SerializedName("id")
    public int reasonId;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("backgroundColor")
    public String backgroundColor;

    @Expose
    @SerializedName("textColor")
    public String textColor;

    /**
     * Writes the fields in declaration order. The Parcel constructor must read them in the same
     * order, or every field after a mismatch would pick up another field's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reasonId);
        dest.writeString(text);
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Reason() {

    }

    /**
     * Mirrors writeToParcel: the int first, then text, backgroundColor and textColor.
     */
    protected Reason(Parcel in) {
        reasonId = in.readInt();
        text = in.readString();
        backgroundColor = in.readString();
        textColor = in.readString();
    }

    public static final Creator<Reason> CREATOR = new Creator<Reason>() {
        @Override
        public Reason createFromParcel(Parcel in) {
            return new Reason(in);
        }

        @Override
        public Reason[] newArray(int size) {
            return new Reason[size];
        }
    };
}
