/*
 * Pairs a vehicle's detail with an optional loan, compares both plus the inherited bike state by
 * value, and writes them to a Parcel as the detail, then an int flag, then the loan if present.
 */
package cz.ralrara.app.api.model.bike

import android.os.Parcel
import android.os.Parcelable

class VehicleWithDetail(
    @JvmField val detail: VehicleDetail,
    @JvmField val loan: Loan?
) : Bike(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VehicleWithDetail

        if (detail != other.detail) return false
        if (loan != other.loan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + detail.hashCode()
        // A missing loan hashes as 0, so equal objects without a loan get the same hash.
        result = 31 * result + (loan?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        detail.writeToParcel(parcel, 0)
        if (loan != null) {
            // Flag 1 means loan data follows; flag 0 means nothing more was written.
            parcel.writeInt(1)
            loan.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VehicleWithDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleWithDetail {
            // Must read in writeToParcel's order; a nonzero flag means loan data follows.
            return VehicleWithDetail(
                VehicleDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Loan.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<VehicleWithDetail?> {
            return arrayOfNulls(size)
        }
    }
}
