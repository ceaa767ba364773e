/*
 * Credit amount with its Currency, parcelled as an int followed by the currency's own parcel data.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

import cz.ralrara.app.api.model.bike.Currency

data class Credits(
    @JvmField val amount: Int,
    @JvmField val currency: Currency
) : Parcelable {
    /**
     * Must mirror writeToParcel: the int is read first, then Currency reads its part from the same
     * parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        Currency.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        currency.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Credits> {
        override fun createFromParcel(parcel: Parcel): Credits {
            return Credits(parcel)
        }

        override fun newArray(size: Int): Array<Credits?> {
            return arrayOfNulls(size)
        }
    }

}
