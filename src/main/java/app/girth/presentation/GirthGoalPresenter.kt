/*
 * Loads and saves a user's girth goal for one body part, where unit code 0 or the string "cm"
 * means metric. getInitialValue turns a stored goal, or the part's default range when none exists,
 * into the unit the caller asks for. saveGirthGoal builds an upload model, compares the goal with
 * the first stored measurement of that part in a common unit, and either uploads it and then
 * stores it locally under the server's id, or stores it locally only when there is no account
 * user. Results reach the screen through GirthGoalView.
 */
package app.girth.presentation

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.activity.ProgressSubscriber
import app.girth.data.GirthDisplayConfig
import girth.display.GirthFormatter
import app.girth.mapper.GirthMeasureDataModelMapper
import app.girth.store.GirthMeasuredDataStore
import app.h5.util.GirthGoalUploadMapper
import app.units.UnitConverter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.base.Presenter
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.user.model.CurUser
import java.util.Date

class GirthGoalPresenter(val mView: GirthGoalView) : Presenter<GirthGoalView>(mView) {
    private val userRepository: UserRepository by lazy { UserRepository() }

    /**
     * Any unit string other than "cm" is treated as the non-metric unit; girthType must be a valid
     * index into partKeys and defaultRanges, and the !! throws when there is no current user.
     */
    fun getInitialValue(unit: String, girthType: Int): Float {
        var initialValue = 0f
        val serverId = CurUser.getCurUser()!!.serverId
        val girthKey = GirthDisplayConfig.partKeys[girthType]
        val measuredDataGoalDB = GirthMeasuredDataStore.fetchUserGirthGoal(serverId, girthKey)

        if (measuredDataGoalDB != null) {
            val goalUnit = measuredDataGoalDB.getGoalUnit()
            val goalValue = measuredDataGoalDB.getGoalValue()
            // Converts only when the stored unit differs from the requested one: multiplyByFactor
            // for a non-metric goal shown in cm, scaleDownRounded for a metric goal shown in the
            // other unit.
            if (unit == "cm") {
                //公制
                //goalUnit==0表示存进去的是公制
                initialValue = if (goalUnit == 0)
                    goalValue
                else
                    UnitConverter.multiplyByFactor(goalValue)
            } else {
                //英制
                //goalUnit==0表示存进去的是公制
                initialValue = if (goalUnit == 0)
                    UnitConverter.scaleDownRounded(goalValue)
                else
                    goalValue
            }
        } else {
            val unitCode =
                if (unit == "cm") 0 else 1
            // 如果没有goal信息，则按该围度类型的默认数据换算
            initialValue = GirthFormatter.convertValue(
                GirthDisplayConfig.defaultRanges[girthType], unitCode
            )
        }
        return initialValue
    }

    /**
     * 保存围度目标
     */
    fun saveGirthGoal(girthType: Int, girthGoal: Float, unit: Int) {
        // Without a current user this returns without calling the view, unlike getInitialValue.
        val curUser = CurUser.getCurUser() ?: return
        val serverId: Long = curUser.serverId
        val measuredDataDBS: List<OnGirthModel> = GirthMeasuredDataStore.getGirthDataByType(serverId, girthType)
        // With no measurement of this part there is nothing to compare against, so the user is
        // asked to measure first and nothing is saved.
        if (measuredDataDBS.isEmpty()) {
            mView.showMeasureGirth()
        } else {
            //第一条测量结果用于与用户输入的目标值比较
            val latestMeasuredData: OnGirthModel = measuredDataDBS[0]
            var measuredValue = 0f
            //传给服务器存储的围度信息
            val list: MutableList<OnUploadGirthGoalModel> = ArrayList()

            val hanlderRequest = OnUploadGirthGoalModel()
            hanlderRequest.user_id = serverId
            hanlderRequest.girth_type =
                GirthDisplayConfig.partKeys[girthType]
            hanlderRequest.setup_goal_at = DateUtils.formatDate(Date())

            val unitValueMap: Map<Int, Float> =
                this.getUnitValueMap(girthType, latestMeasuredData)
            // The map holds at most one entry, so this loop runs at most once; for girthType 11 or
            // any unmapped type it is empty, measuredValue stays 0 and initial_value and
            // initial_unit are not set here.
            val iterator: Iterator<*> = unitValueMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<Int, Float>
                val value = entry.key
                measuredValue = this.convertValue(value, entry.value)
                hanlderRequest.initial_value = entry.value
                hanlderRequest.initial_unit = entry.key
            }
            //目标值换算后用于与测量值比较
            val initialValue = this.convertValue(unit, girthGoal)
            hanlderRequest.goal_value = girthGoal
            hanlderRequest.goal_unit = unit
            list.add(hanlderRequest)

            // Exact float comparison after both sides pass through convertValue: a measurement of
            // 80 in unit 0 and a goal of 80 in unit 0 both give 80, so showGoalInadequacy fires
            // and nothing is saved.
            if (initialValue == measuredValue) {
                mView.showGoalInadequacy()
            } else {
                if (userRepository.hasAccountUser()) {
                    GirthMeasuredDataStore.saveGirthGoal(GirthGoalUploadMapper.mapToUpload(list))
                        .subscribe(object : ProgressSubscriber<GirthUploadModel>(this.mView) {
                            override fun onNext(t: GirthUploadModel) {
                                super.onNext(t)
                                // With no returned id the goal is not cached locally, yet the
                                // broadcast and onSaveGoalSuccess still run.
                                if (t.ids.isNotEmpty()) {
                                    val girthGoal = GirthMeasureDataModelMapper.transformGirthGoal(
                                        hanlderRequest,
                                        t.ids[0]
                                    )
                                    GirthMeasuredDataStore.saveGirthGoal(girthGoal)
                                }
                                val intent = Intent("broadcast_girth_goal_data_update")
                                LocalBroadcastManager.getInstance(mView.ctx)
                                    .sendBroadcast(intent)
                                mView.onSaveGoalSuccess()
                            }

                            // Only the base ProgressSubscriber handling runs, so on failure
                            // nothing is stored and onSaveGoalSuccess is not called.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }
                        })
                } else {
                    //如果没有登录，本地保存
                    val girthGoal = GirthMeasureDataModelMapper.transformGirthGoal(
                        hanlderRequest,
                        System.currentTimeMillis()
                    )
                    // With no account user, the current time in milliseconds serves as the goal's
                    // id for the local record.
                    GirthMeasuredDataStore.saveGirthGoal(girthGoal)
                    this.mView.onSaveGoalSuccess()
                }
            }
        }
    }

    /**
     * 单位转换
     */
    private fun convertValue(unit: Int, value: Float): Float {
        return if (unit == 0)
            value
        else
            UnitConverter.multiplyByFactor(value)
    }

    /**
     * Keys the part's value by its own unit code; types outside 0 to 10, including 11, give an
     * empty map.
     */
    fun getUnitValueMap(girthType: Int, data: OnGirthModel): Map<Int, Float> {
        val unitValueMap = HashMap<Int, Float>()
        when (girthType) {
            0 -> {
                unitValueMap[data.neckUnit] = data.neckValue
            }
            1 -> {
                unitValueMap[data.shoulderUnit] = data.shoulderValue
            }
            2 -> {
                unitValueMap[data.chestUnit] = data.chestValue
            }
            3 -> {
                unitValueMap[data.leftArmUnit] = data.leftArmValue
            }
            4 -> {
                unitValueMap[data.rightArmUnit] = data.rightArmValue
            }
            5 -> {
                unitValueMap[data.waistUnit] = data.waistValue
            }
            6 -> {
                unitValueMap[data.hipUnit] = data.hipValue
            }
            7 -> {
                unitValueMap[data.leftThighUnit] = data.leftThighValue
            }
            8 -> {
                unitValueMap[data.rightThighUnit] = data.rightThighValue
            }
            9 -> {
                unitValueMap[data.leftCalfUnit] = data.leftCalfValue
            }
            10 -> {
                unitValueMap[data.rightCalfUnit] = data.rightCalfValue
            }
        }
        return unitValueMap
    }
}
