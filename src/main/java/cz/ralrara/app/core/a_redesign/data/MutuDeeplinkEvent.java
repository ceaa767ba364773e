/*
 * Wraps an incoming deep-link Uri and carries it through a Parcel as a nested Parcelable.
 */
package cz.ralrara.app.core.a_redesign.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MutuDeeplinkEvent implements DeeplinkEvent, Parcelable{

	public static final Creator<MutuDeeplinkEvent> CREATOR = new Creator<MutuDeeplinkEvent>() {
		@Override
		public MutuDeeplinkEvent createFromParcel(Parcel in) {
			return new MutuDeeplinkEvent(in);
		}

		@Override
		public MutuDeeplinkEvent[] newArray(int size) {
			return new MutuDeeplinkEvent[size];
		}
	};

	private Uri mIncomingUri;

	public MutuDeeplinkEvent(Uri incomingUri) {
		mIncomingUri = incomingUri;
	}

	@Override
	public Uri getIncomingUri() {
		return mIncomingUri;
	}

	/**
	 * Reads the returnUrl query parameter; Uri.getQueryParameter gives null when it is absent.
	 */
	public String getReturnUri() {
		return mIncomingUri.getQueryParameter("returnUrl");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.mIncomingUri, 0);
	}

	protected MutuDeeplinkEvent(Parcel in) {
		// Uri's class loader is passed so the Parcel can rebuild the Uri written by writeToParcel.
		this.mIncomingUri = in.readParcelable(Uri.class.getClassLoader());
	}
}
