/*
 * Saves a baby measurement record and copies its weight and time onto the stored user. The copy is
 * made only when the weight is positive and the time is not before the day of the user's stored
 * measurement. syncBabyRecord picks the record's timestamp and upload status by whether an account
 * user exists, then passes the record's time on to updateBabyUserInfo.
 */
package app.user.onboarding

import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.user.User
import app.domain.user.repository.RecordStore.MeasureRecordStore
import app.main.core.domain.user.repository.UserRepository
import app.measure.convert.BabyMeasureMapper
import java.util.Date

object BabyUtils {
    private val userRepository: UserRepository by lazy { UserRepository() }

    //保存宝宝的测量记录并同步用户体重
    fun syncBabyRecord(userId: Long, weight: Float) {
        if (userRepository.hasAccountUser()) {
            val measureRecord = BabyMeasureMapper.createRecord(userId, weight, 0)
            measureRecord.syncType = 0
            measureRecord.uploadStatus = 1
            MeasureRecordStore.save(measureRecord)
            // recordTimestamp is multiplied by 1000 because updateBabyUserInfo takes milliseconds,
            // the unit Date(time) expects.
            updateBabyUserInfo(userId, weight,measureRecord.recordTimestamp * 1000L)
        } else {
            val measureRecord = BabyMeasureMapper.createRecord(userId, weight, System.currentTimeMillis())
            measureRecord.syncType = 0
            measureRecord.uploadStatus = 0
            MeasureRecordStore.save(measureRecord)
            updateBabyUserInfo(userId, weight,measureRecord.recordTimestamp * 1000L)
        }
    }

    //测量时间不早于用户当前测量日期零点时才更新
    fun updateBabyUserInfo(userId: Long, weight: Float, time: Long) {
        // Zero or negative weights never reach the user.
        if (weight <= 0)return
        val user: User? = userRepository.findByServerId(userId)
        if (user != null) {
            // When no measure time is stored, the comparison uses the current time instead.
            if (time >= DateUtils.getDateZeroTimeStamp(user.getMeasureTime() ?: Date())) {
                user.setWeight(weight)
                user.setMeasureTime(Date(time))
                userRepository.updateUser(user)
            }
        }
    }
}
