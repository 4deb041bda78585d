/*
 * Handler callback that returns false for every message, so the Handler handles it itself.
 */
package app.measure.adddata

import android.os.Handler
import android.os.Message

internal object NoopHandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
