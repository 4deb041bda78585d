/*
 * Gson fills this reply from JSON, matching each field to the key named in its SerializedName
 * annotation rather than to the field name.
 */
package com.torravel.foreign.domain.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer listing the users registered on one Wi-Fi scale.
 */
public class ManageBelsaFenBean {

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("scale_users")
    public List<ScaleUsersBean> scaleUsers;
}
