/*
 * Chooses the body-composition calculation method for a user on a given scale model. It loads the
 * stored measurement for that model and user. A positive method already stored on that record
 * wins. Otherwise it recomputes body fat from the record's raw weight and resistances with each
 * candidate method, and keeps the one whose result is within 0.1 of the stored body fat.
 * currentMethod is returned unchanged when nothing is stored or no candidate is close enough.
 */
package app.measure.adjust

import com.torravel.foreign.calendar.DateUtils
import measure.store.AppSession
import com.torravel.foreign.user.model.UserModel
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser
import java.util.Date
import kotlin.math.abs
import app.log.Logger

object AdjustMethodPicker {

    fun calculateAdjustedMethod(
        currentMethod: Int,
        user: UserModel,
        internalModel: String,
    ): Int {
        var adjusted = currentMethod

        val measuredData = AppSession.MeasureDataRepository.findMeasuredData(internalModel, user.personType, user.serverId, false)

        measuredData?.let {
            // Zero or a negative stored method means none was recorded, so the method is inferred
            // from the raw values instead.
            if (it.method > 0) {
                adjusted = it.method
                Logger.logThrowable("算法调整,measuredData.method：${it.method}")
            } else {
                val picked = pickClosestMethod(
                    it.bodyfat,
                    it.height,
                    DateUtils.stringToDate(it.birthday),
                    it.gender,
                    it.personType,
                    it.weight.toDouble(),
                    it.resistance,
                    it.resistance500
                )

                if (picked > 0) {
                    adjusted = picked
                    Logger.logThrowable("算法调整,initAdjustMethod：$adjusted")
                } else {
                    Logger.logThrowable("算法调整,else：$picked")
                }
            }
        }

        return adjusted
    }

    /**
     * Returns -1 when even the closest candidate differs from targetBodyfat by more than 0.1.
     */
    private fun pickClosestMethod(
        targetBodyfat: Float,
        height: Int,
        birthday: Date,
        gender: Int,
        athleteType: Int,
        weight: Double,
        resistance50: Int,
        resistance500: Int
    ): Int {
        val user = BleUser().apply {
            setHeight(height)
            setBirthday(birthday)
            setGender(gender)
            setAthleteType(athleteType)
        }

        // candidate calculation methods
        val methods = intArrayOf(2, 3, 4, 5)

        val diffList = mutableListOf<Double>()
        val diffMap = hashMapOf<Int, Double>() // method -> diff

        for (method in methods) {
            // Each candidate gets its own BleScaleData built from the same weight and resistances.
            // init then computes body fat with that method.
            val data = BleScaleData().apply {
                setWeight(weight)
                setResistance50(resistance50)
                setResistance500(resistance500)
            }
            data.init(method, user)

            val diff = abs(targetBodyfat.toDouble() - data.bodyfat)
            diffList.add(diff)
            diffMap[method] = diff
        }

        diffList.sort()
        val minDiff = diffList[0]
        var closestMethod = -1

        // 0.1f widens to a Double slightly above 0.1. Example: target 22.4 and method 3 giving
        // 22.35 is a diff of 0.05, so method 3 is picked. On a tie, the key visited last in
        // HashMap iteration wins.
        if (minDiff <= 0.1f) {
            for ((key, value) in diffMap) {
                if (value == minDiff) {
                    closestMethod = key
                }
            }
        }

        return closestMethod
    }
}
