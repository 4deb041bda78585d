/*
 * Broadcasts a user change as a bare String on the default EventBus, so every subscriber to String
 * events receives the master account name.
 */
package app.shared.core.event.notify

import org.greenrobot.eventbus.EventBus

/**
 * Tells the app that the signed-in user changed; the event is the master account name.
 */
class UserChangeNotifier private constructor() {

    fun post(account: String) {
        EventBus.getDefault().post(account)
    }

    companion object {
        @JvmStatic
        val instance: UserChangeNotifier by lazy { UserChangeNotifier() }
    }
}
