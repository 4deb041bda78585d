/*
 * Gson model for a Wi-Fi device info reply, holding a numeric status code and a status message
 * that may be null.
 */
package com.torravel.foreign.wifidevice.result

import com.google.gson.annotations.SerializedName

data class WiFiDeviceInfoResult (
    @SerializedName("status_code") val statusCode:Int,
    @SerializedName("status_message") val statusMessage:String? = null
){
    override fun toString(): String {
        return "WiFiDeviceInfoResult(code=$statusCode, message=$statusMessage)"
    }
}
