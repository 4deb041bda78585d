/*
 * Keeps girth measurements and girth goals in step between GirthMeasuredDataStore and the server.
 * The upload methods read local rows, map them to request models and subscribe; on success they
 * write server ids or a status of 1 back into the store. The download methods save server rows
 * locally, then send a local broadcast. Results arrive later through DefaultSubscriber callbacks,
 * so a Boolean return only tells whether a request was started. The two sync methods upload first
 * and download only when nothing was sent.
 */
package app.girth.store

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.domain.measure.GirthGoal
import app.system.sp.SpHelper
import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import app.girth.mapper.GirthMeasureDataModelMapper
import app.h5.util.GirthGoalUploadMapper
import app.girth.data.GirthDisplayConfig
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel
import com.torravel.foreign.girth.model.OnDownloadGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.girth.model.OnUploadGirthResultModel
import com.torravel.foreign.user.model.CurUser

object GirthMeasuredDataHelper {

    /**
     * Created on first use and shared by every method, each of which checks hasAccountUser before
     * doing any network work.
     */
    private val userRepository: UserRepository by lazy { UserRepository() }


    /**
     * 上传体围记录
     */
    fun uploadGirth(userId: Long): Boolean {
        // A false return here makes syncGirthData go on to downloadGirths, which then stops at the
        // same account check.
        if (!userRepository.hasAccountUser()) {
            return false
        }

        val measuredDatas = GirthMeasuredDataStore.fetchOfflineGirthData(userId);

        if (measuredDatas.isEmpty()) return false

        // The mapped list keeps the order of measuredDatas, and onNext matches server ids to
        // records by that order.
        val items = measuredDatas.map { GirthMeasureDataModelMapper.transformOnUploadGirthModel(it) }

        GirthMeasuredDataStore.uploadGirth(items).subscribe(object : DefaultSubscriber<OnUploadGirthResultModel>() {
            override fun onNext(uploadGirth: OnUploadGirthResultModel?) {
                super.onNext(uploadGirth)
                DebugLog.logDebug("GirthMeasuredDataHelper", "上传体围记录成功")
                //保存服务器生成的girthId
                uploadGirth?.girthIds?.let { girthIds ->
                    measuredDatas.forEachIndexed { index, data ->
                        data.girthId = girthIds[index]
                        // Each record takes the id at its own index; for example, the third
                        // uploaded record gets girthIds[2]. It is then saved with syncStatus 1.
                        data.syncStatus = 1
                        GirthMeasuredDataStore.saveGirthData(data)
                    }
                }
            }

            // On failure nothing is written back, so the local records keep their previous girthId
            // and syncStatus.
            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("GirthMeasuredDataHelper", "上传体围记录失败----" + e.localizedMessage)
            }
        })
        // True means only that the upload was subscribed, so even a later failure stops
        // syncGirthData from downloading on this call.
        return true
    }

    /**
     * 上传体围已完成目标
     */
    fun finishGirthGoal(): Boolean {

        if (!userRepository.hasAccountUser()) {
            return false
        }

        // Goals are looked up by the current user's serverId rather than by a caller-supplied id,
        // and a missing current user returns false.
        val curUser = CurUser.getCurUser() ?: return false

        val finishedGoals: List<GirthGoal> = GirthMeasuredDataStore.fetchfinishGirthGoal(curUser.serverId)

        if (finishedGoals.isEmpty()) return false

        val list = ArrayList<OnUploadGirthGoalModel>()

        for (e in finishedGoals) {
            val item = OnUploadGirthGoalModel()
            item.user_id = e.userId
            // The local girthType is used as an index into partKeys to get the value sent as
            // girth_type.
            item.girth_type = GirthDisplayConfig.partKeys[e.girthType]
            item.finish_goal_at = e.finishGoalAt
            item.finish_value = e.finishValue
            item.finish_unit = e.finishUnit
            list.add(item)
        }

        val uploadData = GirthGoalUploadMapper.mapToUpload(list)

        GirthMeasuredDataStore.finishGirthGoal(uploadData).subscribe(object : DefaultSubscriber<JsonObject>() {
            override fun onNext(responseBody: JsonObject?) {
                super.onNext(responseBody)
                DebugLog.logDebug("GirthMeasuredDataHelper", "上传围度已完成目标成功")

                // Only after the server accepts the upload does each goal get goalStatus 1 and get
                // saved again; on error the goals are left untouched.
                finishedGoals.forEach { item ->
                    item.goalStatus = 1
                    GirthMeasuredDataStore.saveGirthGoal(item)
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("GirthMeasuredDataHelper", "上传围度已完成目标失败-------" + e.localizedMessage)
            }
        })
        return true
    }

    /**
     * 拉取体围记录
     */
    fun downloadGirths(userId: Long, context: Context) {

        if (!userRepository.hasAccountUser()) {
            return
        }

        GirthMeasuredDataStore.downloadGirths(userId).subscribe(object : DefaultSubscriber<OnDownloadGirthModel>() {
            override fun onNext(downloadWeight: OnDownloadGirthModel?) {
                super.onNext(downloadWeight)
                DebugLog.logDebug("GirthMeasuredDataHelper", "拉取体围记录成功")

                downloadWeight?.let {
                    // Deletions run before saves, so an id that is both deleted and present in
                    // girths ends up stored.
                    it.deletedGirthIds.forEach {
                        GirthMeasuredDataStore.deleteGirthData(it)
                    }
                    it.girths.forEach {
                        val model = GirthMeasureDataModelMapper.transformGirthMeasuredData(it)
                        GirthMeasuredDataStore.saveGirthDataById(model)
                    }

                    val sp = SpHelper.getInstance()
                    // The timestamp is stored per user; for example, userId 42 gives the key
                    // "girth_last_updated_at42". commit() writes it synchronously.
                    sp.edit().putLong("girth_last_updated_at" + userId, downloadWeight.lastUpdatedAt).commit()

                    //发送更新数据完成广播
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_girth_data_update"))
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("GirthMeasuredDataHelper", "拉取体围记录失败-----" + e.localizedMessage)
            }
        })
    }

    /**
     * 拉取已设置围度目标
     */
    fun fetchGirthGoals(userId: Long, context: Context) {

        if (!userRepository.hasAccountUser()) {
            return
        }

        GirthMeasuredDataStore.fetchGirthGoals(userId).subscribe(object : DefaultSubscriber<OnDownloadGirthGoalModel>() {
            override fun onNext(downloadGirthGoal: OnDownloadGirthGoalModel?) {
                super.onNext(downloadGirthGoal)
                DebugLog.logDebug("GirthMeasuredDataHelper", "拉取围度目标记录成功")

                downloadGirthGoal?.let {
                    it.girthGoals.forEach { girthGoal ->
                        val uId = girthGoal.userId
                        val girthType = girthGoal.girthType
                        val offlineGirthGoal = GirthMeasuredDataStore.fetchUserGirthGoal(uId, girthType)
                        // A server goal replaces the local one only when no local goal exists for
                        // that user and type, or when the local setupGoalAt is strictly earlier.
                        // With equal timestamps the local copy is kept.
                        if (offlineGirthGoal == null || offlineGirthGoal.setupGoalAt < girthGoal.setupGoalAt) {
                            val item = GirthMeasureDataModelMapper.transformGirthGoal(girthGoal)
                            GirthMeasuredDataStore.saveGirthGoal(item)
                        }
                    }

                    // Sent once, after every goal has been compared, and only when the response
                    // body is non-null.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_girth_goal_data_update"))
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("GirthMeasuredDataHelper", "拉取围度目标记录失败------" + e.localizedMessage)
            }
        })
    }

    /**
     * 有离线体围记录时先上传，否则拉取服务器记录
     */
    fun syncGirthData(userId: Long, context: Context) {
        // A true result means offline records were sent, so no download happens until a later call
        // finds nothing left to upload.
        val uploadRet = uploadGirth(userId)
        if (uploadRet) {
            return
        }
        downloadGirths(userId, context)
    }

    /**
     * 有已完成目标时先上传，否则拉取服务器目标
     */
    fun syncGirthGoal(userId: Long, context: Context) {
        // finishGirthGoal finds goals through CurUser, so userId is used here only by the download
        // path.
        val uploadRet = finishGirthGoal()
        if (uploadRet) {
            return
        }
        fetchGirthGoals(userId, context)
    }
}
