/*
 * Boxes one int so it can be passed where a Parcelable is required; it is written and read as a
 * single Parcel int.
 */
package cz.ralrara.app.core.a_redesign.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableInteger implements Parcelable {

	public static final Parcelable.Creator<ParcelableInteger> CREATOR = new Parcelable.Creator<ParcelableInteger>() {
		@Override
		public ParcelableInteger createFromParcel(Parcel source) {
			return new ParcelableInteger(source);
		}

		@Override
		public ParcelableInteger[] newArray(int size) {
			return new ParcelableInteger[size];
		}
	};

	public int value;

	public ParcelableInteger(int value) {
		this.value = value;
	}

	protected ParcelableInteger(Parcel in) {
		this.value = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.value);
	}

}
