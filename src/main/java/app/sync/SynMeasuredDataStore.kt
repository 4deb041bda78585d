/*
 * Runs measured-data sync per user id and reports progress through local broadcasts. startSyn
 * records the context and starts a round only when no sync is flagged for that user. Each round
 * uploads pending measurements if there are any, otherwise it fetches, and it delivers results on
 * the main thread to a MeasuredDataSubscriber. That subscriber either starts the next round or
 * broadcasts completion, and it clears the user's flag only when it did not hand off to a further
 * round.
 */
package app.sync

import android.content.Context
import android.content.Intent
import androidx.collection.LongSparseArray
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import app.measure.store.MeasureDataRepository
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.measure.dao.MeasuredDataListResult
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * Tracks which users have a measured-data sync running. A user's entry is set when a round starts
 * and removed when the subscriber of the chain's last round completes or fails.
 */
object SynMeasuredDataStore {
    val synUsers = LongSparseArray<Boolean>()

    private val userRepositoryLazy = lazy { UserRepository() }
    private val userRepository: UserRepository
        get() = userRepositoryLazy.value

    /**
     * Set by startSyn and read by postBroadcast; a broadcast before the first startSyn would
     * throw, because the property is lateinit and still uninitialised.
     */
    private lateinit var mContext: Context
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE_ALL = "action_measured_data_update_all"
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE = "action_measured_data_update"
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE_ERROR = "action_measured_data_update_error"


    @JvmStatic
    fun startSyn(context: Context, userId: Long) {
        mContext = context
        // A user id of 0, a sync already flagged for this user, or no account user each skip the
        // call without any broadcast.
        if (userId != 0L && (!synUsers.get(userId, false)) && userRepository.hasAccountUser() ) {
            synAllMeasureData(userId)
        }
    }

    private fun postBroadcast(action: String, userId: Long) {
        val uploadFinishedIntent = Intent(action).putExtra("key_user_id", userId)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(uploadFinishedIntent)
    }

    private fun synAllMeasureData(userId: Long) {
        synUsers.put(userId, true)

        val list: List<MeasuredDataModel> = MeasureDataRepository.getPendingMeasuredData()
        // Pending local data takes priority; fetching only happens once nothing is waiting to
        // upload.
        val observable = if (!list.isEmpty())
            MeasureDataRepository.syncMeasuredData(userId, list)
        else
            MeasureDataRepository.fetchMeasuredData(userId)
        observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MeasuredDataSubscriber(userId))

    }

    class MeasuredDataSubscriber(private val userId: Long) : DefaultSubscriber<MeasuredDataListResult>() {
        /**
         * Set when this subscriber starts another round, so its own completion or error leaves the
         * user's flag for the next subscriber to clear.
         */
        private var continued = false

        override fun onNext(data: MeasuredDataListResult?) {
            if(data == null){
                return
            }
            // A previousFlag of 1 or a remaining count above zero means more work is left.
            // This calls synAllMeasureData directly, so another round starts even though this
            // user's flag is still set.
            if (data.previousFlag == 1 || MeasureDataRepository.getRemainingCount() > 0) {
                DebugLog.logDebug("hdr", "数据没有同步完,继续同步")
                continued = true
                synAllMeasureData(userId)
                postBroadcast(ACTION_MEASURED_DATA_UPDATE, userId)
            } else {
                DebugLog.logDebug("hdr", "数据同步完成")
                postBroadcast(ACTION_MEASURED_DATA_UPDATE_ALL, userId)
            }
        }

        override fun onCompleted() {
            super.onCompleted()
            if (!continued) synUsers.remove(userId)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (!continued) synUsers.remove(userId)
            // The error broadcast goes out even when a next round was already started.
            postBroadcast(ACTION_MEASURED_DATA_UPDATE_ERROR, userId)
        }

    }
}
