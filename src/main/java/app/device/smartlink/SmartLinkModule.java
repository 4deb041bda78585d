/*
 * Holds one module's ID, IP address and MAC as plain mutable strings, set and read through paired
 * accessors, and is Serializable so an instance can be written out and restored. The accessors
 * ending in Value read and write the same fields as the plain ones, so either pair gives the same
 * result.
 */
package app.device.smartlink;

import java.io.Serializable;

public class SmartLinkModule implements Serializable {
    private String moduleId;
    private String ipAddress;
    private String mac;

    public String getModuleId() {
        return moduleId;
    }


    public String getIpAddress() {
        return ipAddress;
    }

    public String getMac() {
        return mac;
    }

    public void setModuleIdValue(String id) {
        moduleId = id;
    }

    public String getIpAddressValue() {
        return ipAddress;
    }

    /**
     * Prints the label SmartLinkedModule with fields in mac, ip, id order; an unset field prints
     * as null.
     */
    @Override
    public String toString() {
        return "SmartLinkedModule [mac=" + mac + ", ip=" + ipAddress + ", id=" + moduleId + "]";
    }

    /**
     * setter
     */
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }


    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }


    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleIdValue() {
        return this.moduleId;
    }

    public void setIpAddressValue(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * A fixed ID lets instances serialized earlier still deserialize after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 833195854008521358L;

}
