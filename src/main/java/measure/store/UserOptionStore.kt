/*
 * Uploads the user's terms agreements that are stored locally as not yet uploaded, sending them
 * together as one JSON array through AccountApi.
 */
package measure.store

import com.torravel.foreign.domain.user.UserTerms
import app.domain.user.repository.UserTermsRepository
import app.remote.api.AccountApi
import com.google.gson.GsonBuilder

object UserOptionStore {

    private val mLoginCase: AccountApi by lazy { AccountApi() }

    /**
     * Sends the terms not yet uploaded, then goes on with next (also when there is nothing to send or sending fails).
     */
    fun saveUserOption(next: () -> Unit = {}) {
        val unuploadedUserTerms = UserTermsRepository.getUserTermsUnuploaded()
        if (unuploadedUserTerms != null) {
            val list = arrayListOf<Map<String, Any>>()
            unuploadedUserTerms.forEach { term ->
                list.add(userTeramsToMap(term))
            }
            if (list.size > 0) {
                val gson = GsonBuilder().create().toJson(list)
                saveUserOption(gson, next)
                // Returning here keeps next from running twice, because the request's terminate
                // hook calls it instead.
                return
            }
        }
        next()
    }

    private fun userTeramsToMap(userTerms: UserTerms): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["agree_flag"] = if (userTerms.is_agree) 1 else 0
        // The stored timestamp is in milliseconds and is sent in whole seconds, so 1700000000999
        // becomes 1700000000.
        map["timestamp"] = userTerms.timeStamp / 1000
        map["user_id"] = userTerms.userId.toString()
        return map
    }

    private fun saveUserOption(json: String, next: () -> Unit) {
        // doOnTerminate calls next after both success and error, so the caller continues either
        // way; results go to UserOptionSubscriber.
        mLoginCase.fetchItem(json)
                .doOnTerminate { next() }
                .subscribe(UserOptionSubscriber())
    }


}
