/*
 * Gson-mapped payment card holding a masked number, an expiration and a deactivation flag. It is
 * parcelable, and it has value equality over exactly those three fields, so two instances with the
 * same contents compare equal.
 */
package cz.ralrara.app.api.a_redesign.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Payment card, a small pojo.
 */

public class PaymentCard implements Parcelable {
    public static final Creator<PaymentCard> CREATOR = new Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel in) {
            return new PaymentCard(in);
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };
    @Expose
    @SerializedName("maskedNumber")
    public String maskedNumber;
    @Expose
    @SerializedName("expiration")
    public String expiration;

    @Expose
    @SerializedName("canDeactivate")
    public boolean canDeactivate;

    public PaymentCard() {

    }

    protected PaymentCard(Parcel in) {
        maskedNumber = in.readString();
        expiration = in.readString();
        // Turns the byte back into a boolean, and it must stay third to match writeToParcel.
        canDeactivate = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(maskedNumber);
        parcel.writeString(expiration);
        parcel.writeByte((byte) (canDeactivate ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain PaymentCard.
        if (o == null || getClass() != o.getClass()) return false;
        PaymentCard that = (PaymentCard) o;
        // Objects.equals treats two null numbers, or two null expirations, as equal.
        return this.canDeactivate == that.canDeactivate &&
                Objects.equals(this.maskedNumber, that.maskedNumber) &&
                Objects.equals(this.expiration, that.expiration);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal cards share a hash code and
        // behave correctly as HashSet or HashMap keys.
        return Objects.hash(maskedNumber, expiration, canDeactivate);
    }
}
