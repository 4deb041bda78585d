/*
 * Gson fills code and statusMessage from the status_code and status_message JSON fields, and
 * toString shows both under those JSON names.
 */
package app.base.activity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reply with no payload of its own: only the status fields of the envelope.
 */
class ApiResult(
        @SerializedName("status_code")
        var code: Int = 0,
        @SerializedName("status_message")
        var statusMessage: String? = null
) : Serializable {
    override fun toString(): String {
        return "ApiResult{status_code=$code, status_message='$statusMessage'}"
    }
}
