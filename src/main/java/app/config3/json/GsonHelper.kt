/*
 * Puts one Gson instance behind static helpers, so every parse and every serialisation goes
 * through the same configuration.
 */
package app.config3.json

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * One shared Gson for the replies of the server. Kotlin callers may write GsonHelper.fromJson or
 * GsonHelper.GsonUtils.fromJson; Java callers call the static methods.
 */
class GsonHelper {

    companion object GsonUtils {

        @JvmStatic
        val gson: Gson = Gson()

        /**
         * A null element gives null.
         */
        @JvmStatic
        fun <T> fromJson(json: JsonElement?, clazz: Class<T>): T {
            return gson.fromJson(json, clazz)
        }

        @JvmStatic
        fun <T> fromJson(json: String?, clazz: Class<T>): T {
            return gson.fromJson(json, clazz)
        }

        @JvmStatic
        fun toJson(src: Any?): String {
            return gson.toJson(src)
        }
    }
}
