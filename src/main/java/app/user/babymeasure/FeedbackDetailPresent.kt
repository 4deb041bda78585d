/*
 * Marks a feedback message read by submitting its id through MessageApi; the reply goes to
 * MessageReadSubscriber and nothing is passed back to the view.
 */
package app.user.babymeasure

import app.remote.api.MessageApi
import com.torravel.foreign.base.Presenter

class FeedbackDetailPresent(view: FeedbackDetailView) : Presenter<FeedbackDetailView>(view) {
    internal var messageCase:MessageApi
    
    init {
        messageCase = MessageApi()
    }

    fun setMessageRead(id:Long){
        messageCase.submitMessageId(id)
            .subscribe(MessageReadSubscriber())
    }
}
