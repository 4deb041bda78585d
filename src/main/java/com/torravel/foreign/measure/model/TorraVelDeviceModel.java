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

    @Override
    public String toString() {
        return "TorraVelDeviceModel{mac=" + mac + ", scaleName=" + scaleName + ", internalModel=" + internalModel
                + ", deviceType=" + deviceType + ", userId=" + userId + "}";
    }
}
