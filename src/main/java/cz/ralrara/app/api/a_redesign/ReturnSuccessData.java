/*
 * Parcelable bundle of three strings and a loan id, rebuilt through CREATOR from the same field
 * sequence that writeToParcel emits.
 */
package cz.ralrara.app.api.a_redesign;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnSuccessData implements Parcelable {
    public static final Creator<ReturnSuccessData> CREATOR = new Creator<ReturnSuccessData>() {
        @Override
        public ReturnSuccessData createFromParcel(Parcel in) {
            return new ReturnSuccessData(in);
        }

        @Override
        public ReturnSuccessData[] newArray(int size) {
            return new ReturnSuccessData[size];
        }
    };
    /**
     * Both constructors overwrite these empty-string defaults, so a null argument or a null parcel
     * string leaves the field null.
     */
    public String bikeName = "";
    public String returnMessage = "";
    public String returnImage = "";
    public int loanId;

    /**
     * Reads fields in the order writeToParcel writes them. Reordering one side alone shifts every
     * value read after it.
     */
    protected ReturnSuccessData(Parcel in) {
        bikeName = in.readString();
        returnMessage = in.readString();
        returnImage = in.readString();
        loanId = in.readInt();
    }

    public ReturnSuccessData(String bikeName, String returnMessage, String returnImage,
        int loanId) {
        this.bikeName = bikeName;
        this.returnMessage = returnMessage;
        this.returnImage = returnImage;
        this.loanId = loanId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bikeName);
        parcel.writeString(returnMessage);
        parcel.writeString(returnImage);
        parcel.writeInt(loanId);
    }
}
