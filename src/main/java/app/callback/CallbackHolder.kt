/*
 * Process-wide slot for one optional Callback, which is null when none is set.
 */
package app.callback

object CallbackHolder {
    var callback: Callback? = null
}
