package com.torravel.foreign.measure.model;

import java.util.Date;

/**
 * A device bound to a user (scale, height meter, wristband) as the screens and the binding code
 * read it; stored as TorraVelDevice.
 */
public class TorraVelDeviceModel {

    public Long id;
    public String mac;
    public String scaleName;
    public String internalModel;
    /** ScaleConstants.DEVICE_TYPE_*; null where the device info did not say. */
    public Integer deviceType;
    public Integer scaleType;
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

    @Override
    public String toString() {
        return "TorraVelDeviceModel{mac=" + mac + ", scaleName=" + scaleName + ", internalModel=" + internalModel
                + ", deviceType=" + deviceType + ", userId=" + userId + "}";
    }
}
