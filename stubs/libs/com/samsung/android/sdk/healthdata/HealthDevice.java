// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthDevice.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    public static final int GROUP_MOBILE = 360001;
    public static final int GROUP_EXTERNAL = 360002;

    private final String uuid;
    private final String manufacturer;
    private final String model;
    private final int group;

    HealthDevice(String uuid, String manufacturer, String model, int group) {
        this.uuid = uuid;
        this.manufacturer = manufacturer;
        this.model = model;
        this.group = group;
    }

    public String getUuid() {
        return uuid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    /**
     * Gives the model in this stub, not a name the user gave the device as in Samsung Health.
     */
    public String getCustomName() {
        return model;
    }

    public int getGroup() {
        return group;
    }
}
