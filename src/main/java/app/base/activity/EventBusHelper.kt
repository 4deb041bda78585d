/*
 * Routes posts, registrations and unregistrations through one private EventBus instance, kept
 * apart from the library's default bus.
 */
package app.base.activity

import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    private val eventBus = EventBus()

    fun post(event: Any) {
        eventBus.post(event)
    }

    fun register(any: Any) {
        eventBus.register(any)
    }

    fun unregister(any: Any) {
        eventBus.unregister(any)
    }
}
