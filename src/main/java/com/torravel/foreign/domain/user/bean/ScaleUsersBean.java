/*
 * Gson builds one of these for each element of the scale_users array in ManageBelsaFenBean,
 * mapping JSON keys to fields through SerializedName.
 */
package com.torravel.foreign.domain.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user registered on a Wi-Fi scale, as the server lists them.
 */
public class ScaleUsersBean {

    /** Id of the user's entry on the scale; removing the user names it. */
    @SerializedName("id")
    public String id;

    /**
     * Held as text, as in the USER_ID columns of BelsaFenInfoDao and ScaleSecretInfoDao, while
     * UserTerms keeps its user id as a long.
     */
    @SerializedName("user_id")
    public String userId;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("gender")
    public int gender;

    /** Seconds since the epoch. */
    @SerializedName("created_at")
    public long createTime;
}
