/*
 * Converts body-measurement records between the stored MeasuredData entity and the
 * MeasuredDataModel used for display and upload. modelToEntity and transform are the two copy
 * directions. The model-to-entity copy also sets a user flag from build settings and the account
 * state. The entity-to-model copy skips null or zero values so the model keeps its own defaults,
 * and it ends with markOwnWeighing. showIndicatorTransform builds display models and zeroes each
 * metric the resolved device info does not report. measureDataModelToMap and transformToAjaxParams
 * turn models into one JSON upload parameter, and toModelsForUser builds models straight from a
 * query cursor with fixed column positions.
 */
package com.torravel.foreign.measure.mapper

import com.google.gson.Gson
import com.torravel.foreign.base.mapper.BaseModelMapper
import com.torravel.foreign.base.utils.BuildConfigUtils
import app.config3.RequestParams
import com.torravel.foreign.domain.measure.MeasuredData
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.calendar.DateUtils
import app.units.NumberUtils
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.settings.indicator.helper.IndicatorSettings

/**
 * Acts as the mapper between the persisted measurement entity and its model, supplying the
 * single-item transform that BaseModelMapper overrides, plus list, upload and chart-query
 * conversions.
 */
class MeasureDataModelMapper : BaseModelMapper<MeasuredDataModel, MeasuredData>() {

    /**
     * Created on first use. Only modelToEntity reads it, and only when
     * BuildConfigUtils.useUserFlag() is true, so builds without that flag never construct a
     * UserRepository here.
     */
    private val mUserRepository: UserRepository by lazy { UserRepository() }

    /**
     * Builds a fresh entity from the model field by field. Every field is assigned unconditionally
     * except id, so null or default values on the model overwrite the entity's defaults.
     */
    fun modelToEntity(model: MeasuredDataModel): MeasuredData {
        val data: MeasuredData = MeasuredData()
        // An id of 0 counts as "not yet stored", so the entity keeps its own default id instead of
        // being given 0.
        if (model.id != 0L) {
            data.id = model.id
        }
        data.serverId = model.serverId
        data.userId = model.userId
        data.scaleName = model.scaleName
        data.internalModel = model.internalModel
        data.weight = model.weight
        data.bodyfat = model.bodyfat
        data.subfat = model.subfat
        data.visfat = model.visfat
        data.water = model.water
        data.bmr = model.bmr
        data.bodyage = model.bodyage
        data.muscle = model.muscle
        data.bmi = model.bmi
        data.bone = model.bone
        data.score = model.score
        data.gender = model.gender
        // The entity keeps the birthday as text; transform parses it back with
        // DateUtils.stringToDate, so both directions must agree on the DateUtils format.
        data.birthday = DateUtils.dateToString(model.birthday)
        data.height = model.height
        data.userType = model.userType
        data.mac = model.mac
        data.resistance = model.resistance
        data.resistance500 = model.resistance500
        data.protein = model.protein
        data.ffm = model.ffm
        data.skeletalMuscle = model.skeletalMuscle
        data.bodyShapeType = model.bodyShapeType
        data.timeStamp = model.timeStamp
        data.resistanceTrueValue = model.resistanceTrueValue
        data.resistance500TrueValue = model.resistance500TrueValue
        data.heartRate = model.heartRate
        data.heartIndex = model.heartIndex
        data.dataType = model.dataType
        data.scaleType = model.scaleType
        data.personType = model.personType
        data.method = model.method
        // With the user-flag build setting on, userFlag is 1 when an account user exists and 0
        // otherwise. With the setting off it is always 1. The value does not come from the model
        // at all.
        if (BuildConfigUtils.useUserFlag()) {
            if (mUserRepository.hasAccountUser()) {
                data.userFlag = 1
            } else {
                data.userFlag = 0
            }
        } else {
            data.userFlag = 1
        }
        data.leftWeight = model.leftWeight
        data.bodyfat_left_arm = model.bodyfatLeftArm
        data.bodyfat_left_leg = model.bodyfatLeftLeg
        data.bodyfat_right_arm = model.bodyfatRightArm
        data.bodyfat_right_leg = model.bodyfatRightLeg
        data.bodyfat_trunk = model.bodyfatTrunk
        data.sinew_trunk = model.sinewTrunk
        data.sinew_left_arm = model.sinewLeftArm
        data.sinew_left_leg = model.sinewLeftLeg
        data.sinew_right_arm = model.sinewRightArm
        data.sinew_right_leg = model.sinewRightLeg
        data.resistance20_left_arm = model.resistance20LeftArm
        data.resistance20_left_leg = model.resistance20LeftLeg
        data.resistance20_right_arm = model.resistance20RightArm
        data.resistance20_right_leg = model.resistance20RightLeg
        data.resistance20_trunk = model.resistance20Trunk
        data.resistance100_left_arm = model.resistance100LeftArm
        data.resistance100_left_leg = model.resistance100LeftLeg
        data.resistance100_right_arm = model.resistance100RightArm
        data.resistance100_right_leg = model.resistance100RightLeg
        data.resistance100_trunk = model.resistance100Trunk
        data.stature = model.stature
        data.pregnant_flag = model.pregnantFlag
        return data
    }

    /**
     * Produces exactly one entity per model in the same order. The list is presized to the input
     * size, and an empty input gives an empty list.
     */
    fun modelsToEntitys(measuredDataModels: List<MeasuredDataModel>): List<MeasuredData> {
        val dataList: MutableList<MeasuredData> = ArrayList(measuredDataModels.size)
        for (bDataModel in measuredDataModels) {
            dataList.add(this.modelToEntity(bDataModel))
        }
        return dataList
    }

    /**
     * Delegates each entity to transform and keeps only non-null results. Because transform
     * returns null only for a null argument and the elements here are non-null, the output has one
     * model per entity in input order.
     */
    fun transformList(dataList: List<MeasuredData>): List<MeasuredDataModel> {
        val measuredDataModels: MutableList<MeasuredDataModel> = ArrayList()
        for (data in dataList) {
            val bDataModel = this.transform(data)
            if (bDataModel != null) {
                measuredDataModels.add(bDataModel)
            }
        }
        return measuredDataModels
    }

    /**
     * Maps each model with measureDataModelToMap and serializes the whole list with Gson into a
     * single JSON array string stored under the "measurements" key. An empty list is sent as an
     * empty JSON array.
     */
    fun transformToAjaxParams(modelList: List<MeasuredDataModel>): RequestParams {
        val requestParams = RequestParams()

        val mapList: MutableList<Map<String, Any>> = ArrayList(modelList.size)
        for (measureData in modelList) {
            mapList.add(this.measureDataModelToMap(measureData))
        }
        requestParams.put("measurements", Gson().toJson(mapList))
        return requestParams
    }

    /**
     * Builds models for display, where each metric is kept only if the device that produced the
     * record reports it. indexExtension is passed through to getBodyAge. Only the fields set below
     * are filled: id, userId, serverId, gender, birthday, height and the whole-body resistance
     * values stay at the model's defaults.
     */
    fun showIndicatorTransform(userId: Long, list: List<MeasuredData>, indexExtension: Int? = null): List<MeasuredDataModel> {
        val result: MutableList<MeasuredDataModel> = ArrayList()
        // Fetched once per call and reused for every record, so the device list reflects the
        // settings of this userId at call time.
        val deviceInfoModels = IndicatorSettings.getDeviceInfoModels(userId)

        for (i in list.indices) {
            val measuredDataModel = MeasuredDataModel()
            val measuredData = list[i]
            val deviceInfo: DeviceInfoModel?
            val deviceKeyFiled = measuredData.internalModel
            // A record counts as manual input only when both conditions hold: scale name
            // "MANUALINPUT" and internal model "0000". Any other combination falls through to the
            // method or device lookup.
            if ("MANUALINPUT" == measuredData.scaleName && "0000" == deviceKeyFiled) {
                deviceInfo = DeviceInfoModel.createManualInput(measuredData.scaleName, deviceKeyFiled)
            } else {
                // A record with method 1 gets device info from createForMethod, without consulting
                // the user's device list.
                deviceInfo = if (measuredData.method != null && measuredData.method == 1) {
                    DeviceInfoModel.createForMethod(measuredData.scaleName, deviceKeyFiled)
                } else {
                    var reqDeviceInfo: DeviceInfoModel? = null
                    // Takes the first device whose internalModel equals the record's. If none
                    // matches, including when the list is empty, a default device info is created
                    // for this scale name and model.
                    for (deviceInfoModel in deviceInfoModels) {
                        if (deviceInfoModel.internalModel == deviceKeyFiled) {
                            reqDeviceInfo = deviceInfoModel
                            break
                        }
                    }
                    if (reqDeviceInfo == null) {
                        reqDeviceInfo = DeviceInfoModel.createDefault(measuredData.scaleName, deviceKeyFiled)
                    }
                    reqDeviceInfo
                }
            }

            // Each metric below is copied only if the device info reports it; otherwise it becomes
            // zero. For example, a stored bodyfat of 22.5 becomes 0f when hasBodyfat() is false.
            // visfat is an Int, so its fallback is 0 rather than 0f.
            measuredDataModel.weight = if (deviceInfo!!.hasWeight()) measuredData.weight else 0f
            measuredDataModel.bodyfat = if (deviceInfo.hasBodyfat()) measuredData.bodyfat else 0f
            measuredDataModel.subfat = if (deviceInfo.hasSubfat()) measuredData.subfat else 0f
            measuredDataModel.visfat = if (deviceInfo.hasVisfat()) measuredData.visfat else 0
            measuredDataModel.water = if (deviceInfo.hasWater()) measuredData.water else 0.toFloat()
            measuredDataModel.bmr = if (deviceInfo.hasBmr()) measuredData.bmr else 0f
            // Body age is not a simple capability check; getBodyAge may instead decide it from
            // indicator flags and ignore the device info.
            measuredDataModel.bodyage = this.getBodyAge(measuredData, deviceInfo, indexExtension)
            measuredDataModel.muscle = if (deviceInfo.hasMuscle()) measuredData.muscle else 0f
            measuredDataModel.bmi = if (deviceInfo.hasBmi()) measuredData.bmi else 0f
            measuredDataModel.bone = if (deviceInfo.hasBone()) measuredData.bone else 0f
            measuredDataModel.protein = if (deviceInfo.hasProtein()) measuredData.protein else 0f
            measuredDataModel.ffm = if (deviceInfo.hasFfm()) measuredData.ffm else 0f
            measuredDataModel.skeletalMuscle = if (deviceInfo.hasSkeletalMuscle()) measuredData.skeletalMuscle else 0f
            // Time, heart values, data type and scale identity are copied regardless of the device
            // capabilities, so heart data shows even when the device info reports no weight or
            // body fat.
            measuredDataModel.timeStamp = measuredData.timeStamp
            measuredDataModel.heartRate = measuredData.heartRate
            measuredDataModel.heartIndex = measuredData.heartIndex
            measuredDataModel.dataType = measuredData.dataType
            measuredDataModel.scaleName = measuredData.scaleName
            measuredDataModel.internalModel = measuredData.internalModel
            // Segmental and extra values are copied only when non-null, so a null leaves the
            // model's default value in place rather than being written through.
            if (measuredData.bodyfat_left_arm != null) {
                measuredDataModel.bodyfatLeftArm = measuredData.bodyfat_left_arm
            }
            if (measuredData.bodyfat_left_leg != null) {
                measuredDataModel.bodyfatLeftLeg = measuredData.bodyfat_left_leg
            }
            if (measuredData.bodyfat_right_arm != null) {
                measuredDataModel.bodyfatRightArm = measuredData.bodyfat_right_arm
            }
            if (measuredData.bodyfat_right_leg != null) {
                measuredDataModel.bodyfatRightLeg = measuredData.bodyfat_right_leg
            }
            if (measuredData.bodyfat_trunk != null) {
                measuredDataModel.bodyfatTrunk = measuredData.bodyfat_trunk
            }
            if (measuredData.sinew_trunk != null) {
                measuredDataModel.sinewTrunk = measuredData.sinew_trunk
            }
            if (measuredData.sinew_left_arm != null) {
                measuredDataModel.sinewLeftArm = measuredData.sinew_left_arm
            }
            if (measuredData.sinew_left_leg != null) {
                measuredDataModel.sinewLeftLeg = measuredData.sinew_left_leg
            }
            if (measuredData.sinew_right_arm != null) {
                measuredDataModel.sinewRightArm = measuredData.sinew_right_arm
            }
            if (measuredData.sinew_right_leg != null) {
                measuredDataModel.sinewRightLeg = measuredData.sinew_right_leg
            }
            if (measuredData.resistance20_left_arm != null) {
                measuredDataModel.resistance20LeftArm = measuredData.resistance20_left_arm
            }
            if (measuredData.resistance20_left_leg != null) {
                measuredDataModel.resistance20LeftLeg = measuredData.resistance20_left_leg
            }
            if (measuredData.resistance20_right_arm != null) {
                measuredDataModel.resistance20RightArm = measuredData.resistance20_right_arm
            }
            if (measuredData.resistance20_right_leg != null) {
                measuredDataModel.resistance20RightLeg = measuredData.resistance20_right_leg
            }
            if (measuredData.resistance20_trunk != null) {
                measuredDataModel.resistance20Trunk = measuredData.resistance20_trunk
            }
            if (measuredData.resistance100_left_arm != null) {
                measuredDataModel.resistance100LeftArm = measuredData.resistance100_left_arm
            }
            if (measuredData.resistance100_left_leg != null) {
                measuredDataModel.resistance100LeftLeg = measuredData.resistance100_left_leg
            }
            if (measuredData.resistance100_right_arm != null) {
                measuredDataModel.resistance100RightArm = measuredData.resistance100_right_arm
            }
            if (measuredData.resistance100_right_leg != null) {
                measuredDataModel.resistance100RightLeg = measuredData.resistance100_right_leg
            }
            if (measuredData.resistance100_trunk != null) {
                measuredDataModel.resistance100Trunk = measuredData.resistance100_trunk
            }
            if (measuredData.stature != null) {
                measuredDataModel.stature = measuredData.stature
            }
            if (measuredData.pregnant_flag != null) {
                measuredDataModel.pregnantFlag = measuredData.pregnant_flag
            }
            // Applied to every display model, matching what transform does, so models from both
            // paths carry the same marking.
            measuredDataModel.markOwnWeighing()
            result.add(measuredDataModel)
        }


        return result
    }

    /**
     * Chooses the body age to show. When no extended target is configured, the device's
     * hasBodyAge() decides. Otherwise the indicator flags for indexExtension decide, and the
     * device info is not consulted.
     */
    private fun getBodyAge(data: MeasuredData, deviceInfoModel: DeviceInfoModel, indexExtension: Int? = null): Int {
        // The empty-check on showExtendTarget() selects between the two rules; any non-empty value
        // switches to the flag-based rule.
        if (BuildConfigUtils.showExtendTarget().isEmpty()) {
            var bodyAge = 0
            if (deviceInfoModel.hasBodyAge()) {
                bodyAge = data.bodyage
            }
            // Gives 0 when the device reports no body age, even if the stored record holds a
            // non-zero value.
            return bodyAge
        } else {
            // 显示体重年龄: negative flags or bit 14 set
            return if (IndicatorSettings.getIndicatorFlags(indexExtension) < 0 ||
                (IndicatorSettings.getIndicatorFlags(indexExtension) shr 14 and 1) == 1) {
                // Worked example: flags 16384 (only bit 14 set) gives (16384 shr 14) and 1 = 1, so
                // the stored body age is returned. Flags 8192 gives 0, so 0 is returned. Any
                // negative flags value returns the stored age whatever bit 14 holds.
                data.bodyage
            } else {
                0
            }
        }
    }

    /**
     * Single-entity conversion used by both list conversions. Unlike showIndicatorTransform, it
     * copies metrics without any device capability check.
     */
    override fun transform(data: MeasuredData?): MeasuredDataModel? {
        if (data == null) {
            return null
        }
        val measuredDataModel: MeasuredDataModel = MeasuredDataModel()
        // The id is copied only when present, so an unsaved entity leaves the model's id at its
        // default.
        if (data.id != null) {
            measuredDataModel.id = data.id
        }
        // A serverId of 0 is treated the same as null: the model's default is kept.
        if (data.serverId != null && data.serverId != 0L) {
            measuredDataModel.serverId = data.serverId
        }
        measuredDataModel.scaleName = data.scaleName
        measuredDataModel.internalModel = data.internalModel
        measuredDataModel.userId = data.userId
        measuredDataModel.weight = data.weight
        measuredDataModel.bodyfat = data.bodyfat
        measuredDataModel.subfat = data.subfat
        measuredDataModel.visfat = data.visfat
        // Water is dereferenced with !!, so a null water value throws NullPointerException here
        // and aborts the conversion. A present value is rounded with NumberUtils.roundFloat before
        // it is stored.
        measuredDataModel.water = NumberUtils.roundFloat(data.water!!)
        measuredDataModel.bmr = data.bmr
        measuredDataModel.bodyage = data.bodyage
        measuredDataModel.muscle = data.muscle
        measuredDataModel.bmi = data.bmi
        measuredDataModel.bone = data.bone
        // A missing score becomes 0.0f, so the model always gets a number.
        measuredDataModel.score = data.score ?: 0.0f
        measuredDataModel.gender = data.gender
        measuredDataModel.birthday = DateUtils.stringToDate(data.birthday)
        measuredDataModel.height = data.height
        measuredDataModel.userType = data.userType
        measuredDataModel.mac = data.mac
        measuredDataModel.resistance = data.resistance
        // A resistance500 of 0 is treated as absent, just like null. The true-value resistances
        // below, in contrast, are copied even when they are 0.
        if (data.resistance500 != null && data.resistance500 != 0) {
            measuredDataModel.resistance500 = data.resistance500
        }
        measuredDataModel.protein = data.protein
        measuredDataModel.ffm = data.ffm
        measuredDataModel.skeletalMuscle = data.skeletalMuscle
        measuredDataModel.bodyShapeType = data.bodyShapeType
        measuredDataModel.timeStamp = data.timeStamp
        if (data.resistanceTrueValue != null) {
            measuredDataModel.resistanceTrueValue = data.resistanceTrueValue
        }
        if (data.resistance500TrueValue != null) {
            measuredDataModel.resistance500TrueValue = data.resistance500TrueValue
        }
        // Heart rate 0 and heart index 0f count as "no reading" and leave the model defaults
        // untouched; only non-zero readings are copied.
        if (data.heartRate != null) {
            if (data.heartRate != 0) {
                measuredDataModel.heartRate = data.heartRate
            }
        }
        if (data.heartIndex != null) {
            if (data.heartIndex != 0f) {
                measuredDataModel.heartIndex = data.heartIndex
            }
        }
        if (data.dataType != null) {
            measuredDataModel.dataType = data.dataType
        }
        if (data.scaleType != null) {
            measuredDataModel.scaleType = data.scaleType
        }
        if (data.personType != null) {
            measuredDataModel.personType = data.personType
        }
        if (data.method != null) {
            measuredDataModel.method = data.method
        }
        if (data.leftWeight != null) {
            measuredDataModel.leftWeight = data.leftWeight
        }
        if (data.bodyfat_left_arm != null) {
            measuredDataModel.bodyfatLeftArm = data.bodyfat_left_arm
        }
        if (data.bodyfat_left_leg != null) {
            measuredDataModel.bodyfatLeftLeg = data.bodyfat_left_leg
        }
        if (data.bodyfat_right_arm != null) {
            measuredDataModel.bodyfatRightArm = data.bodyfat_right_arm;
        }
        if (data.bodyfat_right_leg != null) {
            measuredDataModel.bodyfatRightLeg = data.bodyfat_right_leg
        }
        if (data.bodyfat_trunk != null) {
            measuredDataModel.bodyfatTrunk = data.bodyfat_trunk
        }
        if (data.sinew_trunk != null) {
            measuredDataModel.sinewTrunk = data.sinew_trunk
        }
        if (data.sinew_left_arm != null) {
            measuredDataModel.sinewLeftArm = data.sinew_left_arm
        }
        if (data.sinew_left_leg != null) {
            measuredDataModel.sinewLeftLeg = data.sinew_left_leg
        }
        if (data.sinew_right_arm != null) {
            measuredDataModel.sinewRightArm = data.sinew_right_arm
        }
        if (data.sinew_right_leg != null) {
            measuredDataModel.sinewRightLeg = data.sinew_right_leg
        }
        if (data.resistance20_left_arm != null) {
            measuredDataModel.resistance20LeftArm = data.resistance20_left_arm
        }
        if (data.resistance20_left_leg != null) {
            measuredDataModel.resistance20LeftLeg = data.resistance20_left_leg
        }
        if (data.resistance20_right_arm != null) {
            measuredDataModel.resistance20RightArm = data.resistance20_right_arm
        }
        if (data.resistance20_right_leg != null) {
            measuredDataModel.resistance20RightLeg = data.resistance20_right_leg
        }
        if (data.resistance20_trunk != null) {
            measuredDataModel.resistance20Trunk = data.resistance20_trunk
        }
        if (data.resistance100_left_arm != null) {
            measuredDataModel.resistance100LeftArm = data.resistance100_left_arm
        }
        if (data.resistance100_left_leg != null) {
            measuredDataModel.resistance100LeftLeg = data.resistance100_left_leg
        }
        if (data.resistance100_right_arm != null) {
            measuredDataModel.resistance100RightArm = data.resistance100_right_arm
        }
        if (data.resistance100_right_leg != null) {
            measuredDataModel.resistance100RightLeg = data.resistance100_right_leg
        }
        if (data.resistance100_trunk != null) {
            measuredDataModel.resistance100Trunk = data.resistance100_trunk
        }
        if (data.stature != null) {
            measuredDataModel.stature = data.stature
        }
        if (data.pregnant_flag != null) {
            measuredDataModel.pregnantFlag = data.pregnant_flag
        }
        // Every converted model is marked the same way, whatever its source record holds.
        measuredDataModel.markOwnWeighing()
        return measuredDataModel
    }


    /**
     * Builds the upload map keyed by the server's field names. Several keys differ from the
     * model's property names, so a change to either side must keep this mapping aligned.
     */
    fun measureDataModelToMap(model: MeasuredDataModel): Map<String, Any> {
        val data: MutableMap<String, Any> = HashMap()
        data["b_user_id"] = model.userId
        // Model timestamps are milliseconds and the upload uses whole seconds. Integer division
        // drops the remainder, so 12345678 ms is sent as 12345.
        data["time_stamp"] = model.timeStamp / 1000
        data["scale_type"] = model.scaleType
        data["mac"] = model.mac
        data["gender"] = model.gender
        // The birthday is sent as text in DateUtils.DATE_PATTERN rather than as a date object.
        data["birthday"] = DateUtils.formatDate(model.birthday, DateUtils.DATE_PATTERN)
        data["height"] = model.height
        // category_type is always sent as 0, whatever the model holds.
        data["category_type"] = 0
        // person_type carries the model's userType, while sport_flag further down carries
        // personType. The two names cross over, so keep them as they are.
        data["person_type"] = model.userType
        data["weight"] = model.weight
        data["weight_unit"] = model.weightUnit
        data["bodyfat"] = model.bodyfat
        data["subfat"] = model.subfat
        data["visfat"] = model.visfat
        data["water"] = model.water
        data["bmr"] = model.bmr
        data["bodyage"] = model.bodyage
        data["muscle"] = model.muscle
        data["bone"] = model.bone
        data["bmi"] = model.bmi
        data["resistance"] = model.resistance
        data["scale_name"] = model.scaleName
        data["internal_model"] = model.internalModel
        // sinew takes skeletalMuscle, fat_free_weight takes ffm, and sec_resistance takes
        // resistance500. These are the same values under the server's names.
        data["sinew"] = model.skeletalMuscle
        data["protein"] = model.protein
        data["body_shape"] = model.bodyShapeType
        data["fat_free_weight"] = model.ffm
        data["sec_resistance"] = model.resistance500
        // The true-value resistances are sent under actual_resistance and actual_sec_resistance,
        // alongside the plain resistance values above.
        data["actual_resistance"] = model.resistanceTrueValue
        data["actual_sec_resistance"] = model.resistance500TrueValue
        data["heart_rate"] = model.heartRate
        data["cardiac_index"] = model.heartIndex
        data["sport_flag"] = model.personType
        data["method"] = model.method
        data["left_weight"] = model.leftWeight
        data["bodyfat_left_arm"] = model.bodyfatLeftArm
        data["bodyfat_left_leg"] = model.bodyfatLeftLeg
        data["bodyfat_right_arm"] = model.bodyfatRightArm
        data["bodyfat_right_leg"] = model.bodyfatRightLeg
        data["bodyfat_trunk"] = model.bodyfatTrunk
        data["sinew_trunk"] = model.sinewTrunk
        data["sinew_left_arm"] = model.sinewLeftArm
        data["sinew_left_leg"] = model.sinewLeftLeg
        data["sinew_right_arm"] = model.sinewRightArm
        data["sinew_right_leg"] = model.sinewRightLeg
        data["resistance20_left_arm"] = model.resistance20LeftArm
        data["resistance20_left_leg"] = model.resistance20LeftLeg
        data["resistance20_right_arm"] = model.resistance20RightArm
        data["resistance20_right_leg"] = model.resistance20RightLeg
        data["resistance20_trunk"] = model.resistance20Trunk
        data["resistance100_left_arm"] = model.resistance100LeftArm
        data["resistance100_left_leg"] = model.resistance100LeftLeg
        data["resistance100_right_arm"] = model.resistance100RightArm
        data["resistance100_right_leg"] = model.resistance100RightLeg
        data["resistance100_trunk"] = model.resistance100Trunk
        data["stature"] = model.stature
        data["score"] = model.score
        data["pregnant_flag"] = model.pregnantFlag
        return data
    }


    /**
     * List form required by BaseModelMapper. It has the same behaviour as transformList: one model
     * per entity, in input order, with null results skipped.
     */
    override fun transform(measuredDatas: List<MeasuredData>): List<MeasuredDataModel> {
        val outMeasuredDatas = ArrayList<MeasuredDataModel>()

        for (measuredData in measuredDatas) {
            val measuredDataModel = this.transform(measuredData)
            if (measuredDataModel != null) {
                outMeasuredDatas.add(measuredDataModel)
            }
        }

        return outMeasuredDatas
    }
    /**
     * Reads the rows of the chart query, whose columns come in this order: weight, bmi, bodyfat,
     * water, muscle, bmr, ffm, subfat, visfat, skeletal muscle, bone, protein, body age, local
     * time text, heart rate, heart index, stature, data type, scale name, internal model, method.
     * With measureType set, only rows of that data type are kept. The cursor is closed.
     */
    fun toModelsForUser(userId: Long, cursor: android.database.Cursor, measureType: Int?): List<MeasuredDataModel> {
        // Rows that fail the measureType filter are fully read but never added, so the result can
        // be shorter than the cursor.
        val result = ArrayList<MeasuredDataModel>()
        // use closes the cursor when the loop ends, even if reading a column throws. Callers must
        // not reuse the cursor afterwards.
        cursor.use {
            while (it.moveToNext()) {
                // Only the listed columns are read. Fields such as id, serverId, gender, birthday
                // and the segmental values stay at the model's defaults, and markOwnWeighing is
                // not called on these models.
                val model = MeasuredDataModel()
                // The user id comes from the argument, not from the cursor, so every row is
                // attributed to the same user.
                model.userId = userId
                model.weight = it.getFloat(0)
                model.bmi = it.getFloat(1)
                model.bodyfat = it.getFloat(2)
                model.water = it.getFloat(3)
                model.muscle = it.getFloat(4)
                model.bmr = it.getFloat(5)
                model.ffm = it.getFloat(6)
                model.subfat = it.getFloat(7)
                model.visfat = it.getInt(8)
                model.skeletalMuscle = it.getFloat(9)
                model.bone = it.getFloat(10)
                model.protein = it.getFloat(11)
                model.bodyage = it.getInt(12)
                // The local time text is parsed with the given pattern into epoch milliseconds.
                // When stringToDate returns null, the timestamp falls back to 0L rather than
                // throwing.
                model.timeStamp = DateUtils.stringToDate(it.getString(13), "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
                model.heartRate = it.getInt(14)
                model.heartIndex = it.getFloat(15)
                model.stature = it.getFloat(16)
                model.dataType = it.getInt(17)
                model.scaleName = it.getString(18)
                model.internalModel = it.getString(19)
                model.method = it.getInt(20)
                // A null measureType keeps every row. Otherwise the comparison uses the dataType
                // just read from column 17.
                if (measureType == null || model.dataType == measureType) {
                    result.add(model)
                }
            }
        }
        return result
    }
}
