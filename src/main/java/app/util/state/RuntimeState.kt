package app.util.state

import android.os.Handler

/**
 * Process-wide state. getHandler returns null until setHandler is called.
 */
object RuntimeState {
    private var handler : Handler? = null
    var enabled = false
    var active =false

    fun getHandler(): Handler? = handler

    fun setHandler(handler: Handler) {
        this.handler = handler
    }
}
