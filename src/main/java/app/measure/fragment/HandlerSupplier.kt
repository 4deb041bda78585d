package app.measure.fragment

import android.os.Handler

/**
 * Each call makes a new Handler bound to the calling thread's Looper.
 */
internal object HandlerSupplier : () -> Handler {

    override fun invoke(): Handler {
        return Handler()
    }
}
