/*
 * Boxes one String so it can be passed where a Parcelable is required; it is written and read as a
 * single Parcel string.
 */
package cz.ralrara.app.core.a_redesign.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableString implements Parcelable {

	public static final Parcelable.Creator<ParcelableString> CREATOR = new Parcelable.Creator<ParcelableString>() {
		@Override
		public ParcelableString createFromParcel(Parcel source) {
			return new ParcelableString(source);
		}

		@Override
		public ParcelableString[] newArray(int size) {
			return new ParcelableString[size];
		}
	};

	public String value;

	public ParcelableString(String value) {
		this.value = value;
	}

	protected ParcelableString(Parcel in) {
		// A null value written by writeToParcel reads back as null.
		this.value = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.value);
	}

}
