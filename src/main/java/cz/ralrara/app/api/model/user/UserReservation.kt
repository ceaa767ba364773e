/*
 * A reservation of a vehicle up to a given date, made Parcelable so Android components can pass it
 * to each other. writeToParcel writes until, vehicleId, vehicleName and vehicleLabel in that
 * order, and CREATOR must read them back in the same order. The date goes through Java
 * serialization and is cast back to Date on read.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class UserReservation(
        val until: Date,
        @JvmField val vehicleId: Int,
        val vehicleName: String,
        val vehicleLabel: String
) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserReservation> {
            override fun createFromParcel(parcel: Parcel): UserReservation {
                return UserReservation(
                        parcel.readSerializable() as Date,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UserReservation?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Date is Serializable, so it is written as a serialized object rather than as a
        // primitive.
        parcel.writeSerializable(until)
        parcel.writeInt(vehicleId)
        parcel.writeString(vehicleName)
        parcel.writeString(vehicleLabel)
    }
}
