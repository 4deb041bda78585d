/*
 * Three one-way mappings fill the database entity WristDataInfo, from the server bean or from band
 * data, and fill the screens' WristDataModel from the entity. Only the server path converts the
 * date unit and sets the user and row ids.
 */
package app.wrist.converter

import com.dravanex.wrist.model.response.WristHealthData
import com.torravel.foreign.domain.wrist.WristDataInfo
import com.torravel.foreign.wrist.bean.OnWristBandListBean.WristbandsBean
import com.torravel.foreign.wrist.bean.WristDataModel

/**
 * 手环数据在服务器、手环、数据库与界面模型之间的转换；数据库中的日期为当天 0 点的毫秒
 */
object WristDataConverter {

    /**
     * 服务器的一条记录；服务器的日期为秒，recordId 即服务器上的行号
     */
    fun toWristDataInfo(bean: WristbandsBean): WristDataInfo {
        val info = WristDataInfo()
        info.setBUserId(bean.bUserId)
        info.setServerRowId(bean.recordId)
        // The local record id takes the same value as the server row id.
        info.setRecordId(bean.recordId)
        // The 1000L factor keeps the product in Long, so multiplying seconds into milliseconds
        // cannot overflow Int.
        info.setDayTimeStamp(bean.dayTimeStamp * 1000L)
        info.setStep(bean.walkStep)
        // When distance is fractional, toInt drops the fraction, so 12.9 becomes 12.
        info.setDistance(bean.distance.toInt())
        info.setCalories(bean.burnCalories)
        info.setSleepStartTime(bean.sleepStartTime)
        info.setSleepEndTime(bean.sleepEndTime)
        info.setDeepSleep(bean.deepSleepTime)
        info.setLightSleep(bean.lightSleepTime)
        info.setAwake(bean.consciousSleepTime)
        info.setHeartRates(bean.heartRateRecord)
        info.setSteps(bean.sportRecord)
        info.setSleeps(bean.sleepRecord)
        return info
    }

    /**
     * 手环同步上来的一天，还未上传（serverRowId 为 0）
     */
    fun toWristDataInfo(data: WristHealthData): WristDataInfo {
        val info = WristDataInfo()
        // The date is stored as given, with no seconds-to-milliseconds step. The user, row and
        // record ids keep WristDataInfo's defaults.
        info.setDayTimeStamp(data.dayTimeStamp)
        info.setStep(data.step)
        info.setDistance(data.distance)
        info.setCalories(data.calories)
        info.setSleepStartTime(data.sleepStartTime)
        info.setSleepEndTime(data.sleepEndTime)
        info.setDeepSleep(data.deepSleep)
        info.setLightSleep(data.lightSleep)
        info.setAwake(data.awake)
        info.setHeartRates(data.heartRates)
        info.setSteps(data.steps)
        info.setSleeps(data.sleeps)
        return info
    }

    fun toWristDataModel(info: WristDataInfo): WristDataModel {
        val model = WristDataModel()
        // Heart-rate records are not carried into the model.
        model.ownerId = info.getBUserId()
        model.dateTime = info.getDayTimeStamp()
        model.step = info.getStep()
        model.distance = info.getDistance()
        model.calorie = info.getCalories()
        model.startTime = info.getSleepStartTime()
        model.endTime = info.getSleepEndTime()
        model.deepTime = info.getDeepSleep()
        model.lightTime = info.getLightSleep()
        model.awakeTime = info.getAwake()
        // Null step and sleep details become empty strings, so
        // BraceletActivePresenterImpl.dayRecords can split them. An empty detail splits into one
        // empty piece and yields no records.
        model.detail = info.getSteps() ?: ""
        model.sleepDetail = info.getSleeps() ?: ""
        return model
    }
}
