/*
 * Fires one server call on the io scheduler for each upload; the answer is ignored and a failure
 * is only logged.
 */
package app.user.babymeasure

import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import rx.schedulers.Schedulers

/**
 * Sends the master user's body-composition choice (index extension) to the server.
 */
class BodyCompositionUploader {

    fun upload(indexExtension: Int) {
        // The subscription is not kept, so the call cannot be cancelled.
        UserRepository().fetchUserByType(indexExtension)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { DebugLog.logDebug("BodyCompositionUploader", "upload failed: $it") })
    }
}
