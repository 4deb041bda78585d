/*
 * A null key falls back to KEY_PASSWORD, and the password is passed to put as given, null
 * included.
 */
package app.util.param

import app.config3.RequestParams

/**
 * Puts a password into request parameters, under "password" unless another key is given.
 */
object ParamUtil {

    const val KEY_PASSWORD = "password"

    @JvmStatic
    fun addParam(params: RequestParams, password: String?, key: String?) {
        params.put(key ?: KEY_PASSWORD, password)
    }
}
