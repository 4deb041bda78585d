/*
 * Holds one bound scale or wristband as plain mutable fields with a getter and setter for each,
 * filled by Gson from the server's JSON through the @SerializedName keys. Fields without an
 * annotation, such as id, uploadStatus, bindState and status, are matched by their Java field
 * names instead.
 */
package com.torravel.foreign.domain.measure;

import com.google.gson.annotations.SerializedName;

/** A scale or wristband bound to a user; table TORRA_VEL_DEVICE, JSON names as the server's device list. */
public class TorraVelDevice {

    /**
     * Boxed so it can stay null until a key is set, and read from a JSON "id" key because it
     * carries no annotation.
     */
    private Long id;
    @SerializedName("mac")
    private String mac;
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;
    @SerializedName("device_type")
    private int deviceType;
    /**
     * Boxed, unlike deviceType, so a missing scale_type key leaves it null while a missing
     * device_type key leaves deviceType at 0.
     */
    @SerializedName("scale_type")
    private Integer scaleType;
    /**
     * Filled from the user_id key; the field and its accessors keep the useId spelling.
     */
    @SerializedName("user_id")
    private long useId;
    /**
     * When the JSON lacks these keys they keep their default of 0.
     */
    private int uploadStatus;
    private int bindState;
    @SerializedName("wifi_name")
    private String wifiName;
    /** 0 once a dual-mode scale has been put on the network. */
    private int status;

    /**
     * Leaves every field at its Java default: null for id, the strings and scaleType, and 0 for
     * the int and long fields.
     */
    public TorraVelDevice() {
    }

    public TorraVelDevice(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into its field without checks, so null strings and a null scaleType are
     * stored as given.
     */
    public TorraVelDevice(Long id, String mac, String scaleName, String internalModel, int deviceType, Integer scaleType, long useId, int uploadStatus, int bindState, String wifiName, int status) {
        this.id = id;
        this.mac = mac;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.deviceType = deviceType;
        this.scaleType = scaleType;
        this.useId = useId;
        this.uploadStatus = uploadStatus;
        this.bindState = bindState;
        this.wifiName = wifiName;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public long getUseId() {
        return useId;
    }

    public void setUseId(long useId) {
        this.useId = useId;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
