/*
 * Pairs two MembershipInfo values, menu and detail, and parcels them back to back by handing each
 * to MembershipInfo.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

data class Membership(
    @JvmField val menu: MembershipInfo,
    @JvmField val detail: MembershipInfo
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the first read fills menu and the second fills
     * detail, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        MembershipInfo.createFromParcel(parcel),
        MembershipInfo.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        menu.writeToParcel(parcel, 0)
        detail.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Membership> {
        override fun createFromParcel(parcel: Parcel): Membership {
            return Membership(parcel)
        }

        override fun newArray(size: Int): Array<Membership?> {
            return arrayOfNulls(size)
        }
    }
}
