/*
 * Receives the message-read reply and only defers to DefaultSubscriber, so the result is not used
 * here.
 */
package app.user.babymeasure

import com.torravel.foreign.base.DefaultSubscriber

class MessageReadSubscriber: DefaultSubscriber<Any>() {
    override fun onNext(data: Any?) {
        super.onNext(data)
    }
}
