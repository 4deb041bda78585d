package app.h5.util

import com.google.gson.JsonObject
import n.g_2

/**
 * h5回调
 */
interface JsonResultCallback {
    /**
     * The result arrives as g_2 wrapping a JsonObject.
     */
    fun onResult(result: g_2<JsonObject>)
}
