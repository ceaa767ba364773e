/*
 * Description text plus a Button, parcelled as the string followed by the button's two strings.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

data class MembershipInfo(
    @JvmField val description: String,
    @JvmField val button: Button
) : Parcelable {
    /**
     * Read order mirrors writeToParcel, and a null description read from the parcel throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Button.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        button.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipInfo> {
        override fun createFromParcel(parcel: Parcel): MembershipInfo {
            return MembershipInfo(parcel)
        }

        override fun newArray(size: Int): Array<MembershipInfo?> {
            return arrayOfNulls(size)
        }
    }

}
