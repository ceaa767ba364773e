/*
 * Parcelable type carrying no state, so writing to and reading from the parcel touch nothing.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

class AppData() : Parcelable {
    constructor(parcel: Parcel) : this() {
    }

    /**
     * With no fields, any two instances of exactly this class count as equal, and hashCode agrees
     * by hashing the class itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppData> {
        override fun createFromParcel(parcel: Parcel): AppData {
            return AppData(parcel)
        }

        override fun newArray(size: Int): Array<AppData?> {
            return arrayOfNulls(size)
        }
    }

}
