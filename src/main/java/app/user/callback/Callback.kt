/*
 * Callback contract reporting start, success status, coded result, or failure.
 */
package app.user.callback

interface Callback {

    fun onStart()
    fun onSuccess(status: String?)
    fun onResult(code: String, errorMessage: String)
    fun onFailure(reason: String?)
}
