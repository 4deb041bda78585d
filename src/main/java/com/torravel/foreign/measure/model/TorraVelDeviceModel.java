/*
 * Holds one bound device's identity, network details, versions and sync state, and works out what
 * kind of scale it is from its DeviceInfoModel. Every kind check reads deviceInfo and returns
 * false while it is null, so a model without device info counts as no kind at all. The WSP checks
 * start with isPairScale, so they read deviceInfo only once that check has shown it is set. A
 * Parcel carries the whole object as one Gson JSON string, not field by field, so deviceInfo and
 * date cross with everything else.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Date;

/**
 * A device bound to a user (scale, height meter, wristband) as the screens and the binding code
 * read it; stored as TorraVelDevice.
 */
public class TorraVelDeviceModel implements Parcelable {

    public Long id;
    public String mac;
    public String scaleName;
    public String internalModel;
    /** ScaleConstants.DEVICE_TYPE_*; null where the device info did not say. */
    public Integer deviceType;
    public Integer scaleType;
    /**
     * A primitive, so a model that was never filled in reads as user 0 rather than null.
     */
    public long userId;
    public String deviceId;
    public String deviceName;
    public int bleVersion;
    public int softwareVersion;
    public String demo;
    public String wifiName;
    public String wifiPassword;
    public int uploadStatus;
    public int bindState;
    public Date date;
    public DeviceInfoModel deviceInfo;

    public TorraVelDeviceModel() {
    }

    /** The scale name shown in lists; the MAC where the name is unknown. */
    public String getDisplayName() {
        // A null or an empty scaleName both fall back to mac, which may itself be null.
        return scaleName != null && !scaleName.isEmpty() ? scaleName : mac;
    }

    /** A dual-mode scale (Bluetooth and Wi-Fi), category 130 of its device info. */
    public boolean isDoubleScale() {
        return deviceInfo != null && deviceInfo.getCategory() == 130;
    }

    /** A scale paired to the network (WSP), category 131 of its device info. */
    public boolean isPairScale() {
        return deviceInfo != null && deviceInfo.getCategory() == 131;
    }

    /** A scale that measures height as well as weight. */
    public boolean isHeightWeightScale() {
        return deviceInfo != null && deviceInfo.hasHeight() && deviceInfo.hasWeight();
    }

    /** An eight-electrode scale: its device info has the segmental (per limb) indicators. */
    public boolean isEightScale() {
        return deviceInfo != null && deviceInfo.mFatSegmental == 1;
    }

    /** An eight-electrode scale that measures height too. */
    public boolean isHeightEightScale() {
        // Both checks return false for a null deviceInfo, so this does too.
        return isHeightWeightScale() && isEightScale();
    }

    /** A WSP scale that weighs only: no height, no body fat. */
    public boolean isWspWeightModel() {
        // isPairScale runs first and short-circuits on a null deviceInfo, so the hasHeight and
        // hasBodyfat calls never see null; the same holds for the two WSP checks below.
        return isPairScale() && !deviceInfo.hasHeight() && !deviceInfo.hasBodyfat();
    }

    /** A WSP body-fat scale without height. */
    public boolean isWspFatScaleWeightModel() {
        return isPairScale() && !deviceInfo.hasHeight() && deviceInfo.hasBodyfat();
    }

    /** A WSP scale that measures height too; it takes the network through the height decoder. */
    public boolean isWspHeightScaleModel() {
        return isPairScale() && deviceInfo.hasHeight();
    }

    /** The network a dual-mode scale was set up on; empty while it has none. */
    public String getBindInfo() {
        return wifiName;
    }

    // Parcelled as its JSON, as DeviceInfoModel is.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds exactly one string, so createFromParcel must read back just that one
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TorraVelDeviceModel> CREATOR = new Creator<TorraVelDeviceModel>() {
        @Override
        public TorraVelDeviceModel createFromParcel(Parcel source) {
            // The whole model, deviceInfo included, is rebuilt by Gson from the JSON that
            // writeToParcel wrote.
            return new Gson().fromJson(source.readString(), TorraVelDeviceModel.class);
        }

        @Override
        public TorraVelDeviceModel[] newArray(int size) {
            return new TorraVelDeviceModel[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the Wi-Fi name and password, the versions and deviceInfo.
        return "TorraVelDeviceModel{mac=" + mac + ", scaleName=" + scaleName + ", internalModel=" + internalModel
                + ", deviceType=" + deviceType + ", userId=" + userId + "}";
    }
}
