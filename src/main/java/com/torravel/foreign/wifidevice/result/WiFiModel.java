/*
 * Carries a Wi-Fi network name and password between screens as an Android Parcelable; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.torravel.foreign.wifidevice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class WiFiModel implements Parcelable {

	public String ssid;

	public String password;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ssid);
		dest.writeString(this.password);
	}

	/**
	 * Reads ssid then password, the same order writeToParcel writes them; swapping either order
	 * would swap the two values.
	 */
	protected WiFiModel(Parcel in) {
		this.ssid = in.readString();
		this.password = in.readString();
	}

	public WiFiModel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<WiFiModel> CREATOR = new Creator<WiFiModel>() {
		@Override
		public WiFiModel createFromParcel(Parcel source) {
			return new WiFiModel(source);
		}

		@Override
		public WiFiModel[] newArray(int size) {
			return new WiFiModel[size];
		}
	};
}
