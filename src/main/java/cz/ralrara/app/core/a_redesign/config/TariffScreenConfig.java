/*
 * Holds two flags for the tariff screen, renewal and showMapButton, and carries them through a
 * Parcel as two bytes. TariffAdapter reads renewal to hide tariffs marked hideOnRenewal.
 */
package cz.ralrara.app.core.a_redesign.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * When unparcelled, both showMapButton and renewal are restored.
 */
public class TariffScreenConfig implements Parcelable {
	public static final Parcelable.Creator<TariffScreenConfig> CREATOR = new Parcelable.Creator<TariffScreenConfig>() {
		@Override
		public TariffScreenConfig createFromParcel(Parcel source) {
			return new TariffScreenConfig(source);
		}

		@Override
		public TariffScreenConfig[] newArray(int size) {
			return new TariffScreenConfig[size];
		}
	};
	public boolean renewal = true;
	public boolean showMapButton = true;

	/**
	 * The map button is shown only when not renewing: passing true gives renewal true and no map
	 * button.
	 */
	public TariffScreenConfig(boolean renewal) {
		this.renewal = renewal;
		showMapButton = !renewal;
	}

	/**
	 * Keeps both field defaults, so renewal and showMapButton are both true.
	 */
	public TariffScreenConfig() {
	}

	protected TariffScreenConfig(Parcel source) {
		// One byte each, 0 or 1, in the order writeToParcel writes them.
		this.showMapButton = source.readByte() != 0;
		this.renewal = source.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.showMapButton ? (byte) 1 : (byte) 0);
		dest.writeByte(this.renewal ? (byte) 1 : (byte) 0);
	}

}
