/*
 * Holds a URL, title, numeric id and optional analytics origin as a Parcelable, so the object can
 * be passed in an Intent or Bundle. The creator rebuilds it by reading the fields in the same
 * order that writeToParcel writes them.
 */
package cz.ralrara.app.core.a_redesign.data

import android.os.Parcel
import android.os.Parcelable

data class WebViewData(val url: String,
                       val title: String,
                       val id: Int = 0,
                       val analyticsOrigin: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout: url, title, id, then analyticsOrigin.
     * createFromParcel must read the fields in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeInt(id)
        parcel.writeString(analyticsOrigin)
    }

    companion object CREATOR : Parcelable.Creator<WebViewData> {
        override fun createFromParcel(parcel: Parcel): WebViewData {
            return WebViewData(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
