/*
 * Gson fills the three strings by their snake_case keys. A key missing from the reply leaves its
 * field null, so any of them may be null when read.
 */
package com.torravel.foreign.measure.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What a Wi-Fi scale is given when it is paired: the server it reports to, where it fetches its
 * firmware and the key it signs with.
 */
public class WspNetWorkInfoBean {

    @SerializedName("server_url")
    public String serverUrl;
    @SerializedName("ota_url")
    public String otaUrl;
    @SerializedName("secret_key")
    public String secretKey;

    public WspNetWorkInfoBean() {
    }
}
