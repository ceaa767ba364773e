/*
 * Payment method shown on an account: a label, a type and whether the user can change it. It is
 * mapped from JSON by Gson, parcelled, and compared by value, so Account.equals can tell two
 * methods apart.
 */
package cz.ralrara.app.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PaymentMethod implements Parcelable {
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("canBeChanged")
    public boolean canBeChanged;


    public PaymentMethod() {
    }

    /**
     * Reads type before label, the order writeToParcel uses, which differs from the order the
     * fields are declared in.
     */
    protected PaymentMethod(Parcel in) {
        type = in.readString();
        label = in.readString();
        // readValue returns the Boolean that writeValue boxed, and the cast and assignment unbox
        // it back to a primitive.
        canBeChanged = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(label);
        dest.writeValue(canBeChanged);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentMethod that = (PaymentMethod) o;
        // All three fields decide equality, and hashCode hashes the same three.
        return canBeChanged == that.canBeChanged &&
                Objects.equals(type, that.type) &&
                Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, label, canBeChanged);
    }
}
