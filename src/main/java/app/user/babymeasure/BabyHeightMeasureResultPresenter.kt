/*
 * Turns a height measurement result into a baby growth record and stores it, through the server
 * when an account user exists or locally otherwise. saveData builds the model with a seconds-based
 * timestamp and the start of the current day, then picks the path. On the server path, the records
 * returned by the upload are stored as synced and the view is told of success or failure. The
 * local path stores the record as unsynced and never calls the view. Both paths update the baby
 * user's latest height. setView must run before the server path is taken, since view is lateinit.
 */
package app.user.babymeasure

import app.base.activity.ProgressSubscriber
import app.domain.user.repository.RecordStore.MeasureRecordStore
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.measure.convert.BabyMeasureMapper
import com.torravel.foreign.user.view.behaviour.BabyHeightMeasureResultView
import app.user.onboarding.BabyUtils
import app.store.BabyRecordStore
import com.torravel.foreign.base.presentation.SetViewPresenter
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import java.util.Date

class BabyHeightMeasureResultPresenter : SetViewPresenter<BabyHeightMeasureResultView> {
    private val TAG = "BabyHeightMeasureResultPresenterImpl"
    private val userRepository by lazy {
        UserRepository()
    }

    private lateinit var view: BabyHeightMeasureResultView

    override fun setView(view: BabyHeightMeasureResultView) {
        this.view = view
    }

    fun saveData(bean: HeightMeasureResult) {
        val data = BabyMeasureDataModel().apply {
            height = bean.getHeight().toFloat()
            // Seconds, not milliseconds; for example, 1700000000123 ms becomes 1700000000. It is
            // multiplied by 1000 again before updateBabyUserInfo.
            timestamp = System.currentTimeMillis() / 1000
            // recordTimestamp ties the record to the calendar day of the measurement rather than
            // its exact time.
            recordTimestamp = DateUtils.getDayStartSeconds(Date())
            userId = bean.getUserId().toLong()
            mac = bean.getMac()
        }

        if (userRepository.hasAccountUser()) {
            uploadGrowthRecords(data)
        } else {
            saveBabyRecordNoAvatar(data)
        }
    }

    private fun uploadGrowthRecords(data: BabyMeasureDataModel) {
        // The store call takes a list, which here always holds the single new record.
        val list = ArrayList<UploadBabyMeasureDataBean>()
        list.add(BabyMeasureMapper.toUploadBeanFromModel(data))
        BabyRecordStore.saveBabyRecord(list).subscribe(object : ProgressSubscriber<DownloadBabyMeasureDataBean>(view.context) {
            override fun onNext(t: DownloadBabyMeasureDataBean) {
                super.onNext(t)
                // If growthRecords is null, nothing is saved, the user info is not updated and the
                // view gets no callback.
                t.growthRecords?.let { records ->
                    records.forEach {
                        val record = BabyMeasureMapper.toRecord(it)
                        // Server-returned records are saved with uploadStatus and syncType both 1,
                        // while local-only records use 0 for both.
                        record.uploadStatus = 1
                        record.syncType = 1
                        MeasureRecordStore.save(record)
                    }
                    // Uses the local measurement's height and time, not values from the server
                    // response.
                    BabyUtils.updateBabyUserInfo(data.userId, data.height, data.timestamp * 1000)
                    DebugLog.logDebug(TAG, "上传成长记录成功")
                    view.uploadSuccess()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug(TAG, "上传成长记录失败----------" + e.localizedMessage)
                view.uploadFailed()
            }
        })
    }

    private fun saveBabyRecordNoAvatar(data: BabyMeasureDataModel) {
        // createdAt is set only on this local path, and in milliseconds, unlike timestamp.
        data.createdAt = System.currentTimeMillis()
        val record = BabyMeasureMapper.toRecord(data)
        // An uploadStatus of 0 marks this record as saved without server confirmation.
        record.uploadStatus = 0
        record.syncType = 0
        MeasureRecordStore.save(record)
        // This path gives the view no success or failure callback.
        BabyUtils.updateBabyUserInfo(data.userId, data.height, data.timestamp * 1000)
    }

}
