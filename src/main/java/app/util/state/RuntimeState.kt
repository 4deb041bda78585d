/*
 * Holds process-wide enabled and active flags plus a Handler, which stays null until setHandler is
 * called; instance gives Java callers the singleton as a static field.
 */
package app.util.state

import android.os.Handler

object RuntimeState {
    @JvmField
    val instance: RuntimeState = this

    private var handler : Handler? = null
    private var enabled = false
    private var active =false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getHandler(): Handler? = handler

    fun setHandler(handler: Handler) {
        this.handler = handler
    }
}
