/*
 * A menu entry made of display text, a link and an icon URL that Android components can pass to
 * each other through a Parcel. writeToParcel writes the three strings in field order and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package cz.ralrara.app.api.model.user

import android.os.Parcel
import android.os.Parcelable

data class MenuItem(val text: String, val link: String, val iconUrl: String) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem {
                return MenuItem(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            // Arrays from this method start filled with nulls, so their element type is nullable.
            override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(link)
        parcel.writeString(iconUrl)
    }
}
