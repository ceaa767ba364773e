package cz.ralrara.app.api.model.bike;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class VehicleDetail implements Parcelable {
    public String description;
    public String lastLoanPhotoDescription;
    public String lastLoanPhotoUrl;

    public VehicleDetail() {
    }

    protected VehicleDetail(Parcel in) {
        description = in.readString();
        lastLoanPhotoDescription = in.readString();
        lastLoanPhotoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(lastLoanPhotoDescription);
        dest.writeString(lastLoanPhotoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehicleDetail> CREATOR = new Creator<VehicleDetail>() {
        @Override
        public VehicleDetail createFromParcel(Parcel in) {
            return new VehicleDetail(in);
        }

        @Override
        public VehicleDetail[] newArray(int size) {
            return new VehicleDetail[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleDetail that = (VehicleDetail) o;
        return Objects.equals(description, that.description) && Objects.equals(lastLoanPhotoDescription, that.lastLoanPhotoDescription)
                && Objects.equals(lastLoanPhotoUrl, that.lastLoanPhotoUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, lastLoanPhotoDescription, lastLoanPhotoUrl);
    }
}
