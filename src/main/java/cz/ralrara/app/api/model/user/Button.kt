/*
 * Button text and link target, written to and read from a Parcel as two strings in that order.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

data class Button(@JvmField val text: String, @JvmField val link: String) : Parcelable {

    /**
     * Both strings must be non-null, and a null read from the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            return Button(parcel)
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }
}
