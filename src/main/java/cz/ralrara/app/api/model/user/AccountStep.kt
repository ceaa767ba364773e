/*
 * Describes an account step of an AccountStepType with an optional message and web view URL,
 * written to and read from a Parcel.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

import cz.ralrara.app.enums.AccountStepType

data class AccountStep(
    val type: AccountStepType,
    val message: String? = null,
    val webviewUrl: String? = null
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; the type travels as its enum name,
     * and valueOf throws if that name is unknown.
     */
    constructor(parcel: Parcel) : this(
        AccountStepType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(message)
        parcel.writeString(webviewUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountStep> {
        override fun createFromParcel(parcel: Parcel): AccountStep {
            return AccountStep(parcel)
        }

        override fun newArray(size: Int): Array<AccountStep?> {
            return arrayOfNulls(size)
        }
    }
}
