/*
 * Holds one WRIST_BAND_INFO row as plain mutable fields. WristBandInfoDao builds it through the
 * six-argument constructor or refills it through the setters when reading a cursor. It reads the
 * getters back when binding an insert or update.
 */
package com.torravel.foreign.domain.wrist;

/** The wristband a user wears; table WRIST_BAND_INFO. */
public class WristBandInfo {

    /**
     * Null until the first insert. A null id leaves the key unbound, so SQLite assigns a row id,
     * and WristBandInfoDao.updateKeyAfterInsert then writes that id here.
     */
    private Long id;
    private long b_user_id;
    private String mac;
    private String model;
    private int version;
    private long updateTime;

    public WristBandInfo() {
    }

    public WristBandInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order that WristBandInfoDao.readEntity reads, from _id through
     * UPDATE_TIME.
     */
    public WristBandInfo(Long id, long b_user_id, String mac, String model, int version, long updateTime) {
        this.id = id;
        this.b_user_id = b_user_id;
        this.mac = mac;
        this.model = model;
        this.version = version;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBUserId() {
        return b_user_id;
    }

    public void setBUserId(long b_user_id) {
        this.b_user_id = b_user_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
