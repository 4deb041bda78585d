/*
 * Carries the connecting user as a Parcelable: MAC, user id, name and secret. It travels through
 * the service intent to TapeBleManager, which reads the MAC to pick the device and passes the
 * whole object to the decoder. Both directions of Parcel code use the order mac, userId, name,
 * secret.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TapeUser implements Parcelable
{
	private String	name;
	private String	secret;
	private String	mac;
	private String	userId;

	public String getName()
	{
		return name;
	}

	public String getSecret()
	{
		return secret;
	}

	public String getMac()
	{
		return mac;
	}

	public String getUserId()
	{
		return userId;
	}

	/**
	 * Only mac and userId are set here; name and secret stay null until their setters are called.
	 */
	public TapeUser(String mac, int unit, String userId)
	{
		this.mac = mac;
		this.userId = userId;
	}

	public TapeUser()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order must match the Parcel constructor, or fields would come back swapped.
		dest.writeString(this.mac);
		dest.writeString(this.userId);
		dest.writeString(this.name);
		dest.writeString(this.secret);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	/**
	 * Reads in writeToParcel order: mac, userId, name, secret.
	 */
	protected TapeUser(Parcel in)
	{
		this.mac = in.readString();
		this.userId = in.readString();
		this.name = in.readString();
		this.secret = in.readString();
	}

	public static final Creator<TapeUser> CREATOR = new Creator<TapeUser>()
	{
		@Override
		public TapeUser createFromParcel(Parcel source)
		{
			return new TapeUser(source);
		}

		@Override
		public TapeUser[] newArray(int size)
		{
			// Returns an array of nulls for Parcel array reads.
			return new TapeUser[size];
		}
	};
}
