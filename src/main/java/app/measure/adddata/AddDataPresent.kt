/*
 * Presenter for manual weight entry, applied to the baby user when one exists, otherwise the
 * current user. addData truncates the timestamp and refuses a time that already has stored data,
 * reporting onAddDataTimeError. Otherwise it builds a MeasuredDataModel, sends it with the user as
 * a local broadcast, then calls addDataFinish. isCanAdd checks that a chosen time is not in the
 * future.
 */
package app.measure.adddata

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import app.measure.store.MeasureDataRepository
import com.torravel.foreign.user.model.CurUser
import java.util.Date

class AddDataPresent(view: AddDataView) : Presenter<AddDataView>(view) {
    private val mMeasureDataStore by lazy {
        MeasureDataRepository
    }

    fun addData(weightValue: Float, fatValue: Float = 0f, timeStamp: Long = 0L) {
        // Throws if neither a baby user nor a current user is set.
        val user = CurUser.getBabyUser() ?: CurUser.getCurUser()!!
        // Truncate the timestamp to the precision of FORMAT_TIME
        val measureTime = DateUtils.stringToDate(
            DateUtils.millisToString(
                timeStamp,
                DateUtils.FORMAT_TIME
            ),
            DateUtils.FORMAT_TIME
        ).time
        // A stored record at the same truncated time stops the entry before any broadcast is sent.
        mMeasureDataStore.getMeasuredData(user.serverId, measureTime)?.let {
            view.onAddDataTimeError()
            return
        }
        val measureModel = MeasuredDataModel()
        measureModel.scaleName = "MANUALINPUT"
        measureModel.setSource(-1)
        measureModel.internalModel = "0000"
        measureModel.fillFromInput(user, weightValue, fatValue, measureTime, 1)
        val intent = Intent("action_ble_manual_input_measured_data")
        intent.putExtra("data", measureModel)
        intent.putExtra("user", user)
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(intent)
        view.addDataFinish()
    }

    /**
     * True when the given millis are at or before the current time.
     */
    fun isCanAdd(dateCurrentMillion: Long): Boolean {
        return Date().time >= dateCurrentMillion
    }
}
