package app.h5.util

import com.google.gson.JsonObject
import rx.Observable

/**
 * h5回调
 */
interface JsonResultCallback {
    /**
     * The result arrives as Observable wrapping a JsonObject.
     */
    fun onResult(result: Observable<JsonObject>)
}
