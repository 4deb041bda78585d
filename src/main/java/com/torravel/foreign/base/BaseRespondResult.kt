/*
 * Holds a server response parsed by Gson: a numeric status code, a status message and a payload of
 * caller-chosen type T, each mapped from a snake_case JSON key.
 */
package com.torravel.foreign.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseRespondResult<T> : Serializable {
    @SerializedName("status_code")
    var statusCode = 0

    @SerializedName("status_message")
    var statusMessage: String? = null

    @SerializedName("data")
    var data: T? = null
    /**
     * Has no SerializedName, so Gson fills it from a JSON key named errors.
     */
    var errors: String? = null
    override fun toString(): String {
        return "BaseRespondResult{" +
                "status_code=" + statusCode +
                ", status_message='" + statusMessage + '\'' +
                ", alarmClockData=" + data +
                ", errors='" + errors + '\'' +
                '}'
    }
}
