/*
 * Saves one baby growth measurement, picking a path by account state and by whether the model
 * names a picture file. With an account, the model is mapped to an upload bean and sent through
 * BabyRecordStore. With a picture, the image is uploaded first and ImageUploadFunc feeds its
 * result into that same save. A successful reply has its growth records stored locally, the baby's
 * user info refreshed and showStart called; an error logs and calls showComplete. Without an
 * account the record is stored locally alone, and setView must run before saveBabyRecord.
 */
package app.user.babymeasure

import app.base.activity.ProgressSubscriber
import app.debug.DebugLog
import app.domain.user.repository.RecordStore
import app.main.core.domain.user.repository.UserRepository
import app.measure.convert.BabyMeasureMapper
import app.store.BabyRecordStore
import app.user.account.ProgressView
import app.user.onboarding.BabyUtils
import com.torravel.foreign.base.presentation.SetViewPresenter
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.health.other.image.ImageUploader
import java.io.File

class BabyRecordPresenterImpl : SetViewPresenter<ProgressView> {
    /**
     * Built on first access, which is the first saveBabyRecord call; this class uses it only to
     * ask hasAccountUser.
     */
    private val mUserRepository by lazy{
        UserRepository()
    }
    /**
     * Assigned by setView; every save path reads it for a context or a callback, so calling
     * saveBabyRecord first throws UninitializedPropertyAccessException.
     */
    lateinit var mView: ProgressView

    /**
     * Uploads without a picture: the one model becomes a single-item list for
     * BabyRecordStore.saveBabyRecord, and the subscriber handles the server reply.
     */
    private fun saveBabyRecordNoAvatar(model:BabyMeasureDataModel) {
        val list = arrayListOf(BabyMeasureMapper.toUploadBeanFromModel(model))
        BabyRecordStore.saveBabyRecord(list)
            .subscribe(object :ProgressSubscriber<DownloadBabyMeasureDataBean>(mView.context){
                override fun onNext(bean: DownloadBabyMeasureDataBean) {
                    super.onNext(bean)
                    val growthRecords = bean.growthRecords
                    // Local saving, the baby info update and showStart all happen only when the
                    // reply carries growthRecords.
                    if (growthRecords != null) {
                        for (record in growthRecords) {
                            var localRecord = BabyMeasureMapper.toRecord(
                                record)
                                // Records built from the server reply are stored with uploadStatus
                                // and syncType set to 1, while guest records get 0.
                                localRecord.uploadStatus = 1
                                localRecord.syncType = 1
                                RecordStore.MeasureRecordStore.save(localRecord)
                        }
                        // timestamp is multiplied by 1000 before being passed on, e.g. 1500
                        // becomes 1500000.
                        BabyUtils.updateBabyUserInfo(model.userId,model.weight,model.timestamp*1000)
                        mView.showStart()
                        DebugLog.logDebug("BabyRecordPresenterImpl","上传成长记录成功")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DebugLog.logDebug("BabyRecordPresenterImpl","上传成长记录失败----------${e.localizedMessage}")
                    mView.showComplete()
                }
            })
    }

    /**
     * The local file at model.picture is uploaded first, then flatMap through ImageUploadFunc
     * sends the record, and the reply is handled as in saveBabyRecordNoAvatar; only an existing
     * file starts this chain.
     */
    private fun saveBabyRecordOnHasAvatar(model: BabyMeasureDataModel) {
        val file = File(model.picture)
        if (file.exists()) {
            val uploadManager = ImageUploader("oversea-img")
            uploadManager.lastFile = file
            uploadManager.loggerURL = model.picture
            uploadManager.createObservable()
                .flatMap(ImageUploadFunc(model))
                .subscribe(object :ProgressSubscriber<DownloadBabyMeasureDataBean>(mView.context){
                    override fun onNext(bean: DownloadBabyMeasureDataBean) {
                        super.onNext(bean)
                        val growthRecords = bean.growthRecords
                        if (growthRecords != null) {
                            for (record in growthRecords) {
                                val localRecord = BabyMeasureMapper.toRecord(
                                    record)
                                    localRecord.uploadStatus = 1
                                    localRecord.syncType = 1
                                    RecordStore.MeasureRecordStore.save(localRecord)
                            }
                            BabyUtils.updateBabyUserInfo(model.userId,model.weight,model.timestamp*1000)
                            mView.showStart()
                            DebugLog.logDebug("BabyRecordPresenterImpl","上传成长记录成功")
                        }
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DebugLog.logDebug("BabyRecordPresenterImpl","上传成长记录失败----------${e.localizedMessage}")
                        mView.showComplete()
                    }
                })
        }
    }

    /**
     * 游客添加成长记录
     */
    private fun doTouristBabyRecord(babyRecord: BabyMeasureDataModel) {
        // Guest records take their measure time from the clock, in seconds like every record,
        // overwriting any value already on the model.
        babyRecord.timestamp = System.currentTimeMillis() / 1000
        // The model is mapped straight to a local record, with no upload bean and no network call.
        val localRecord = BabyMeasureMapper.toRecord(babyRecord)
        localRecord.uploadStatus = 0
        localRecord.syncType = 0
        RecordStore.MeasureRecordStore.save(localRecord)
        BabyUtils.updateBabyUserInfo(babyRecord.userId,babyRecord.weight,babyRecord.timestamp*1000)
        mView.showStart()

    }

    override fun setView(view: ProgressView) {
        mView = view
    }

    /**
     * An account user with a non-empty picture path goes through the image upload, one with an
     * empty path ("") uploads the record directly, and a user without an account gets a local
     * save.
     */
    fun saveBabyRecord(data: BabyMeasureDataModel) {
        if (mUserRepository.hasAccountUser()) {
            if (data.picture.isNotEmpty()) {
                saveBabyRecordOnHasAvatar(data)
            } else {
                saveBabyRecordNoAvatar(data)
            }
        } else {
            doTouristBabyRecord(data)
        }
    }

}
