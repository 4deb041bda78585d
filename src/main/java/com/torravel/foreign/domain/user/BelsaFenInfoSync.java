/*
 * Holds one row pairing a user id and a scale MAC with a boolean sync flag. The accessors read and
 * write the fields directly, with no checks.
 */
package com.torravel.foreign.domain.user;

/** Whether a user was synced to the scale with this MAC; table BELSA_FEN_INFO_SYNC. */
public class BelsaFenInfoSync {

    private Long id;
    private String user_id;
    private String mac;
    /**
     * A primitive boolean, so it is false unless set. Its getter is named getHasSync, not an
     * is-prefixed name.
     */
    private boolean hasSync;

    public BelsaFenInfoSync() {
    }

    /**
     * Leaves user_id and mac null and hasSync false.
     */
    public BelsaFenInfoSync(Long id) {
        this.id = id;
    }

    public BelsaFenInfoSync(Long id, String user_id, String mac, boolean hasSync) {
        this.id = id;
        this.user_id = user_id;
        this.mac = mac;
        this.hasSync = hasSync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean getHasSync() {
        return hasSync;
    }

    public void setHasSync(boolean hasSync) {
        this.hasSync = hasSync;
    }
}
