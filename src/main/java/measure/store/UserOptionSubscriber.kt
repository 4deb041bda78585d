/*
 * Subscriber for the terms upload whose overrides only hand results and errors to
 * DefaultSubscriber.
 */
package measure.store

import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber

class UserOptionSubscriber : DefaultSubscriber<JsonObject>() {
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(t: JsonObject?) {
        super.onNext(t)
    }
}
