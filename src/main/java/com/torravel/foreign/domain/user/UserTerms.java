/*
 * Holds one USER_TERMS row in memory: the user's id, the agreement flag, a time stamp and an
 * upload status, in the column order UserTermsDao binds and reads.
 */
package com.torravel.foreign.domain.user;

/** Whether a user agreed to the privacy terms, and whether that was uploaded; table USER_TERMS. */
public class UserTerms {

    /**
     * Nullable so a new row can leave it unset. UserTermsDao then binds no id, SQLite assigns one,
     * and the DAO writes it back after the insert.
     */
    private Long id;
    private long user_id;
    private boolean is_agree;
    private long timeStamp;
    private int upload_status;

    public UserTerms() {
    }

    public UserTerms(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the order in which UserTermsDao reads the cursor columns, so the
     * two must change together.
     */
    public UserTerms(Long id, long user_id, boolean is_agree, long timeStamp, int upload_status) {
        this.id = id;
        this.user_id = user_id;
        this.is_agree = is_agree;
        this.timeStamp = timeStamp;
        this.upload_status = upload_status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public boolean getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(boolean is_agree) {
        this.is_agree = is_agree;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUploadStatus() {
        return upload_status;
    }

    public void setUploadStatus(int upload_status) {
        this.upload_status = upload_status;
    }
}
