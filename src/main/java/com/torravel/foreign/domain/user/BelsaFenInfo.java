/*
 * A plain holder for one row linking a user id, a scale MAC and an int index. Its getters and
 * setters only copy fields.
 */
package com.torravel.foreign.domain.user;

/** A user's place on a scale with this MAC; table BELSA_FEN_INFO. */
public class BelsaFenInfo {

    private Long id;
    /**
     * Stored as a String, unlike the Long userId in UserSetting; the accessors are named getUserId
     * and setUserId.
     */
    private String user_id;
    private String mac;
    /**
     * Primitive, so the no-arg and id-only constructors leave it at 0 rather than null.
     */
    private int index;

    public BelsaFenInfo() {
    }

    public BelsaFenInfo(Long id) {
        this.id = id;
    }

    public BelsaFenInfo(Long id, String user_id, String mac, int index) {
        this.id = id;
        this.user_id = user_id;
        this.mac = mac;
        this.index = index;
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
