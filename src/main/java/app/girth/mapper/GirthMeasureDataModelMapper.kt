/*
 * Converts girth measurements and girth goals between the app's local records and the network
 * model classes, and builds local records from manual entry or a tape device reading. Network
 * models name paired parts left and right, while the local record keeps the left side in the
 * unprefixed arm, thigh and calf fields and the right side in right-prefixed ones. Records built
 * from manual entry or a device get a sync status that depends on whether the lazily created
 * UserRepository reports an account user. Unit changes go through initValue, which converts one
 * value toward a target unit.
 */
package app.girth.mapper

import com.torravel.foreign.domain.measure.GirthGoal
import com.torravel.foreign.domain.measure.GirthMeasuredData
import com.torravel.foreign.calendar.DateUtils
import app.main.core.domain.user.repository.UserRepository
import app.units.UnitConverter
import app.girth.data.GirthDisplayConfig
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.girth.model.OnUploadGirthModel
import com.torravel.foreign.user.model.CurUser
import com.dravanex.tape.model.TapeUser
import java.util.Date
import java.util.LinkedHashMap

/**
 * Holds no mutable state of its own; the only field is the lazily built repository, which just the
 * two record builders read.
 */
object GirthMeasureDataModelMapper {

    /**
     * The UserRepository is only created the first time a sync status is chosen.
     */
    private val settings by lazy {
        UserRepository()
    }

    /**
     * Builds a fresh local record from an OnGirthModel, putting the model's left arm, thigh and
     * calf into the unprefixed fields. The model's neck value is not copied. dataType is always 1
     * and syncStatus always 0, whatever the model holds.
     */
    fun transformGirthMeasuredData(model: OnGirthModel): GirthMeasuredData {
        val girthMeasuredData = GirthMeasuredData()
        girthMeasuredData.girthId = model.girthId
        girthMeasuredData.userId = model.userId
        girthMeasuredData.scaleName = model.scaleName
        girthMeasuredData.internalModel = model.internalModel
        girthMeasuredData.mac = model.mac

        girthMeasuredData.timeStamp = model.timeStamp
        girthMeasuredData.timeZone = model.timeZone

        girthMeasuredData.shoulderValue = model.shoulderValue
        girthMeasuredData.shoulderUnit = model.shoulderUnit

        girthMeasuredData.armValue = model.leftArmValue
        girthMeasuredData.armUnit = model.leftArmUnit

        girthMeasuredData.rightArmValue = model.rightArmValue
        girthMeasuredData.rightArmUnit = model.rightArmUnit

        girthMeasuredData.chestValue = model.chestValue
        girthMeasuredData.chestUnit = model.chestUnit

        girthMeasuredData.waistValue = model.waistValue
        girthMeasuredData.waistUnit = model.waistUnit

        girthMeasuredData.hipValue = model.hipValue
        girthMeasuredData.hipUnit = model.hipUnit

        girthMeasuredData.thighValue = model.leftThighValue
        girthMeasuredData.thighUnit = model.leftThighUnit

        girthMeasuredData.rightThighValue = model.rightThighValue
        girthMeasuredData.rightThighUnit = model.rightThighUnit

        girthMeasuredData.calfValue = model.leftCalfValue
        girthMeasuredData.calfUnit = model.leftCalfUnit

        girthMeasuredData.rightCalfValue = model.rightCalfValue
        girthMeasuredData.rightCalfUnit = model.rightCalfUnit

        girthMeasuredData.dataType = 1
        girthMeasuredData.syncStatus = 0

        girthMeasuredData.whrValue = model.whrValue

        return girthMeasuredData
    }

    /**
     * Builds an upload model from a local record. girthId is not sent, and a null waist-hip ratio
     * becomes 0f so the upload model always carries a number.
     */
    fun transformOnUploadGirthModel(data: GirthMeasuredData): OnUploadGirthModel {
        val model = OnUploadGirthModel()
        model.user_id = data.userId
        model.scale_name = data.scaleName
        model.internal_model = data.internalModel
        model.mac = data.mac
        model.time_stamp = data.timeStamp
        model.time_zone = data.timeZone
        model.shoulder_value = data.shoulderValue
        model.shoulder_unit = data.shoulderUnit
        model.left_arm_value = data.armValue
        model.left_arm_unit = data.armUnit
        model.right_arm_value=data.rightArmValue
        model.right_arm_unit=data.rightArmUnit
        model.chest_value = data.chestValue
        model.chest_unit = data.chestUnit
        model.waist_value = data.waistValue
        model.waist_unit = data.waistUnit
        model.hip_value = data.hipValue
        model.hip_unit = data.hipUnit
        model.left_thigh_value = data.thighValue
        model.left_thigh_unit = data.thighUnit
        model.right_thigh_value = data.rightThighValue
        model.right_thigh_unit = data.rightThighUnit
        model.left_calf_value = data.calfValue
        model.left_calf_unit = data.calfUnit
        model.right_calf_value=data.rightCalfValue
        model.right_calf_unit=data.rightCalfUnit
        model.whr_value = data.whrValue ?: 0f
        return model
    }

    /**
     * Turns a local record back into an OnGirthModel. Right-side parts and the ratio may be null
     * locally, so each null becomes value 0f and unit 0, while single and left-side parts are
     * copied as they are.
     */
    fun transformGirthModel(data: GirthMeasuredData): OnGirthModel {
        val model = OnGirthModel()
        model.girthId = data.girthId
        model.userId = data.userId
        model.scaleName = data.scaleName
        model.internalModel = data.internalModel
        model.mac = data.mac
        model.timeStamp = data.timeStamp
        model.timeZone = data.timeZone
        model.shoulderValue = data.shoulderValue
        model.shoulderUnit = data.shoulderUnit
        model.leftArmValue = data.armValue
        model.leftArmUnit = data.armUnit
        model.rightArmValue = data.rightArmValue ?: 0f
        model.rightArmUnit = data.rightArmUnit ?: 0
        model.chestValue = data.chestValue
        model.chestUnit = data.chestUnit
        model.waistValue = data.waistValue
        model.waistUnit = data.waistUnit
        model.hipValue = data.hipValue
        model.hipUnit = data.hipUnit
        model.leftThighValue = data.thighValue
        model.leftThighUnit = data.thighUnit
        model.rightThighValue = data.rightThighValue ?: 0f
        model.rightThighUnit = data.rightThighUnit ?: 0
        model.leftCalfValue = data.calfValue
        model.leftCalfUnit = data.calfUnit
        model.rightCalfValue = data.rightCalfValue ?: 0f
        model.rightCalfUnit = data.rightCalfUnit ?: 0
        model.whrValue = data.whrValue ?: 0f
        return model
    }

    /**
     * Rewrites the given model in place and returns the same instance, so the caller's object
     * changes too. Each part is converted from its own stored unit before that unit field is
     * overwritten; the order matters because initValue needs the old unit. Example: chestUnit 1
     * with target 0 passes chestValue through multiplyByFactor and sets chestUnit to 0. The
     * waist-hip ratio is not converted.
     */
    fun transformGirthModel(model: OnGirthModel, unit: Int): OnGirthModel {
        model.neckValue = initValue(unit, model.neckUnit, model.neckValue)
        model.neckUnit = unit
        model.shoulderValue = initValue(unit, model.shoulderUnit, model.shoulderValue)
        model.shoulderUnit = unit

        model.leftArmValue = initValue(unit, model.leftArmUnit, model.leftArmValue)
        model.leftArmUnit = unit
        model.rightArmValue= initValue(unit, model.rightArmUnit, model.rightArmValue)
        model.rightArmUnit = unit

        model.chestValue = initValue(unit, model.chestUnit, model.chestValue)
        model.chestUnit = unit

        model.waistValue = initValue(unit, model.waistUnit, model.waistValue)
        model.waistUnit = unit

        model.hipValue = initValue(unit, model.hipUnit, model.hipValue)
        model.hipUnit = unit

        model.leftThighValue = initValue(unit, model.leftThighUnit, model.leftThighValue)
        model.leftThighUnit = unit
        model.rightThighValue = initValue(unit, model.rightThighUnit, model.rightThighValue)
        model.rightThighUnit = unit

        model.leftCalfValue = initValue(unit, model.leftCalfUnit, model.leftCalfValue)
        model.leftCalfUnit = unit
        model.rightCalfValue = initValue(unit, model.rightCalfUnit, model.rightCalfValue)
        model.rightCalfUnit = unit
        model.whrValue = model.whrValue
        return model

    }

    /**
     * Returns value unchanged when original already equals unit. Otherwise only the target picks
     * the direction: target 0 goes through multiplyByFactor, and any other target is scaled down
     * and rounded. So a change between two different non-zero units would also scale down.
     * Example: unit 1, original 0 goes through scaleDownRounded.
     */
    fun initValue(unit: Int, original: Int, value: Float): Float {
        return if (unit == original) {
            value
        } else {
            var converted = value
            if (unit == 0) {
                converted = UnitConverter.multiplyByFactor(converted)
            } else {
                converted = UnitConverter.scaleDownRounded(converted)
            }
            converted
        }
    }

    /**
     * Builds a goal from an upload model plus an id chosen by the caller. girthType becomes the
     * position of the part key in GirthDisplayConfig.partKeys, which is -1 when the key is absent.
     * The goal is stored as unfinished: finish fields are zero and goalStatus is 0.
     */
    fun transformGirthGoal(model: OnUploadGirthGoalModel, id: Long): GirthGoal {
        val goal = GirthGoal()
        goal.girthGoalId=id
        goal.userId = model.user_id
        goal.girthType = GirthDisplayConfig.partKeys.indexOf(model.girth_type)
        // setup_goal_at is a date string converted to epoch milliseconds; when parsing yields null
        // the time falls back to 0L.
        goal.setupGoalAt = DateUtils.stringToDate(model.setup_goal_at)?.time ?: 0L
        goal.goalValue = model.goal_value
        goal.goalUnit = model.goal_unit
        goal.initialValue = model.initial_value
        goal.initialUnit = model.initial_unit
        goal.finishGoalAt = 0
        goal.finishValue = 0f
        goal.finishUnit = 0
        goal.goalStatus = 0
        return goal
    }
    /**
     * Builds a goal from a downloaded entry. Unlike the upload variant, it keeps the server's id,
     * setup time and finish fields, and it sets goalStatus to 1.
     */
    fun transformGirthGoal(model: OnDownloadGirthGoalModel.GirthGoalsBean): GirthGoal {
        val goal = GirthGoal()
        goal.girthGoalId=model.girthGoalId
        goal.userId = model.userId
        goal.girthType = GirthDisplayConfig.partKeys.indexOf(model.girthType)
        goal.setupGoalAt = model.setupGoalAt
        goal.goalValue = model.goalValue
        goal.goalUnit = model.goalUnit
        goal.initialValue = model.initialValue
        goal.initialUnit = model.initialUnit
        goal.finishGoalAt = model.finishGoalAt
        goal.finishValue = model.finishValue
        goal.finishUnit =  model.finishUnit
        goal.goalStatus = 1
        return goal
    }

    /**
     * Builds a record from manually entered values, where the array position picks the part.
     * Positions follow the map keys of toGirthMeasuredData: 1 shoulder, 2 chest, 3 arm, 5 waist, 6
     * hip, 7 thigh, 9 calf. Positions 0, 4, 8 and 10 are never read, and the array needs at least
     * ten slots or indexing throws. Every part gets the same unit, and null entries become 0f.
     */
    fun toManualInput(
        list:Array<Float?>,
        unit: Int,
    ): GirthMeasuredData {
        val girthData = GirthMeasuredData()
        girthData.girthId = 0
        // With no current user, userId falls back to 0.
        girthData.userId = CurUser.getCurUser()?.serverId ?:0
        girthData.scaleName = ""
        girthData.internalModel = ""
        girthData.mac =""
        girthData.timeStamp =  DateUtils.toTimestamp(Date())
        girthData.timeZone = DateUtils.currentTimeZone()
        // Manual input records only one side for arms, thighs and calves
         girthData.shoulderValue= list[1] ?: 0f
         girthData.shoulderUnit=unit
         girthData.armValue= list[3] ?: 0f
         girthData.armUnit=unit
         girthData.chestValue= list[2] ?: 0f
         girthData.chestUnit=unit
         girthData.waistValue= list[5] ?: 0f
         girthData.waistUnit=unit
         girthData.hipValue= list[6] ?: 0f
         girthData.hipUnit=unit
         girthData.thighValue= list[7]?: 0f
         girthData.thighUnit=unit
         girthData.calfValue= list[9] ?: 0f
         girthData.calfUnit=unit
        // dataType is 0 here, unlike the 1 given to records from transformGirthMeasuredData.
        girthData.dataType = 0
        // Reading settings here is what first creates the repository. syncStatus is 0 when an
        // account user exists and 1 otherwise.
        if(settings.hasAccountUser() ){
            girthData.syncStatus = 0
        }else{
            girthData.syncStatus = 1
        }
         return girthData
    }

    /**
     * Builds a record from a tape device reading. Keys 1 to 10 of both maps select the part,
     * including the right-side keys 4, 8 and 10. A missing key gives value 0f and unit 0, so parts
     * of one record may carry different units. The device's name, getSecret result and MAC are
     * stored as scale name, internal model and mac.
     */
    fun toGirthMeasuredData(girthValues: LinkedHashMap<Int, Float>,
                            girthUnits:LinkedHashMap<Int, Int>,
                            device:TapeUser,
                            date: Date,
                            whRatioValue:Float
    ): GirthMeasuredData{
        val girthData = GirthMeasuredData()
        girthData.girthId = 0
        // userId comes from the device's user, not from CurUser as in toManualInput.
        girthData.userId = device.userId.toLong()
        girthData.scaleName = device.getName()
        girthData.internalModel = device.getSecret()
        girthData.mac =device.getMac()
        // timeStamp comes from the supplied date, while timeZone is the zone read at call time.
        girthData.timeStamp =  DateUtils.toTimestamp(date)
        girthData.timeZone = DateUtils.currentTimeZone()
        girthData.shoulderValue= girthValues[1] ?: 0f
        girthData.shoulderUnit=girthUnits[1]?:0
        girthData.chestValue= girthValues[2] ?: 0f
        girthData.chestUnit=girthUnits[2]?:0
        girthData.armValue= girthValues[3] ?: 0f
        girthData.armUnit=girthUnits[3]?:0
        girthData.rightArmValue= girthValues[4] ?: 0f
        girthData.rightArmUnit=girthUnits[4]?:0
        girthData.waistValue= girthValues[5] ?: 0f
        girthData.waistUnit=girthUnits[5]?:0

        girthData.hipValue= girthValues[6] ?: 0f
        girthData.hipUnit=girthUnits[6]?:0
        girthData.thighValue= girthValues[7]?: 0f
        girthData.thighUnit=girthUnits[7]?:0
        girthData.rightThighValue= girthValues[8] ?: 0f
        girthData.rightThighUnit=girthUnits[8] ?:0
        girthData.calfValue= girthValues[9] ?: 0f
        girthData.calfUnit=girthUnits[9]?: 0
        girthData.rightCalfValue= girthValues[10] ?: 0f
        girthData.rightCalfUnit=girthUnits[10] ?: 0

        girthData.dataType =0
        try {
            girthData.whrValue = UnitConverter.roundTo(girthData.waistValue/ (girthData.hipValue),2)
        }catch (e:Exception){
            girthData.whrValue =0f
        }

        girthData.whrValue = whRatioValue

        // Uses the same sync status rule as toManualInput: 0 with an account user, 1 without.
        if(settings.hasAccountUser() ){
            girthData.syncStatus = 0
        }else{
            girthData.syncStatus = 1
        }
        return girthData
    }

}
