/*
 * Copies device and scale measurement models into the flat beans given to H5 pages.
 * toH5DeviceInfoBean copies the fields one by one. toH5MeasureDetail also looks up the measured
 * user through a lazily created repository and mapper to fill in the avatar and name. It also
 * computes body shape from body fat, BMI and gender. The repository and mapper are each created on
 * first use and then shared by every later call on this object.
 */
package app.h5.transform

import app.main.core.domain.user.repository.UserRepository
import app.report.indicator.BodyShapeIndicator
import app.user.mapper.UserDao2
import com.torravel.foreign.h5.bean.H5DeviceInfoBean
import com.torravel.foreign.h5.bean.H5MeasureDetailBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * 测量数据转化
 */
object MeasureTransForm {


    /**
     * Created on the first call to toH5MeasureDetail and reused after that; only findByServerId is
     * called on it here.
     */
    private val userInfoRepository: UserRepository by lazy {
        UserRepository()
    }

    // 将用户数据转换为 UserModel，其中包含头像和显示名字
    private val userModelMapper: UserDao2 by lazy {
        UserDao2()
    }

    /**
     * Builds a new bean on each call and copies the fourteen values unchanged, with no unit
     * conversion or rounding.
     */
    fun toH5DeviceInfoBean(model: DeviceInfoModel): H5DeviceInfoBean {
        val device = H5DeviceInfoBean()

        device.weight = model.weight
        device.bmi = model.bmi
        device.bodyfat = model.bodyfat
        device.subfat = model.subfat
        device.visfat = model.visfat
        device.water = model.water
        device.bmr = model.bmr
        device.bodyage = model.bodyage
        device.muscle = model.muscle
        device.bone = model.bone
        device.sinew = model.sinew
        device.protein = model.protein
        device.fat_free_weight = model.fatFreeWeight
        device.body_shape = model.bodyShape

        return device
    }

    /**
     * 转换为H5使用的测量数据，包含八电极数据
     */
    fun toH5MeasureDetail(scaleMeasuredData: MeasuredDataModel): H5MeasureDetailBean {
        val detailBean = H5MeasureDetailBean()

        // The user is looked up by the server-side id carried on the measurement. userInfo may be
        // null, and the lines below then fall back to an empty avatar and name.
        val userModel = userInfoRepository.findByServerId(scaleMeasuredData.userId)
        val userInfo = userModelMapper.transform(userModel)

        detailBean.id = scaleMeasuredData.serverId.toString()
        detailBean.user_id = scaleMeasuredData.userId.toString()
        detailBean.avatar = userInfo?.avatar ?: "" //头像
        detailBean.name = userInfo?.getDisplayName() ?: ""
        // A missing birthday is sent as 0 instead of null.
        detailBean.birthday = scaleMeasuredData.birthday?.time ?: 0

        detailBean.bmi = scaleMeasuredData.bmi
        detailBean.bmr = scaleMeasuredData.bmr
        detailBean.bodyAge = scaleMeasuredData.bodyage.toFloat()
        // Body shape is recomputed from body fat, BMI and gender rather than copied from the
        // model, so it follows the values sent alongside it.
        detailBean.bodyShape = BodyShapeIndicator.calcBodyShapeIndex(
            scaleMeasuredData.bodyfat.toDouble(),
            scaleMeasuredData.bmi.toDouble(),
            scaleMeasuredData.gender
        )
        detailBean.bodyfat = scaleMeasuredData.bodyfat //体脂
        detailBean.bone = scaleMeasuredData.bone  //骨量
        detailBean.height = scaleMeasuredData.height //身高
        detailBean.gender = scaleMeasuredData.gender
        // The model's ffm value is sent under the lbm name.
        detailBean.lbm = scaleMeasuredData.ffm

        detailBean.muscleMass = scaleMeasuredData.muscleMass
        detailBean.muscle = scaleMeasuredData.muscle  //肌肉
        detailBean.protein = scaleMeasuredData.protein

        detailBean.score = scaleMeasuredData.score
        detailBean.subfat = scaleMeasuredData.subfat //皮下脂肪
        detailBean.visfat = scaleMeasuredData.visfat //内脏脂肪
        detailBean.water = scaleMeasuredData.water
        detailBean.weight = scaleMeasuredData.weight //体重

        // Set to a fixed 0 for every measurement.
        detailBean.parameter = 0

        detailBean.heart_rate = scaleMeasuredData.heartRate
        detailBean.cardiac_index = scaleMeasuredData.heartIndex
        detailBean.timestamp = scaleMeasuredData.timeStamp

        // Per-segment values. Each group of five below uses the same order: left arm, left leg,
        // right arm, right leg, trunk.
        detailBean.bodyfatLeftArm = scaleMeasuredData.bodyfatLeftArm
        detailBean.bodyfatLeftLeg = scaleMeasuredData.bodyfatLeftLeg
        detailBean.bodyfatRightArm = scaleMeasuredData.bodyfatRightArm
        detailBean.bodyfatRightLeg = scaleMeasuredData.bodyfatRightLeg
        detailBean.bodyfatTrunk = scaleMeasuredData.bodyfatTrunk

        detailBean.sinewLeftArm = scaleMeasuredData.sinewLeftArm
        detailBean.sinewLeftLeg = scaleMeasuredData.sinewLeftLeg
        detailBean.sinewRightArm = scaleMeasuredData.sinewRightArm
        detailBean.sinewRightLeg = scaleMeasuredData.sinewRightLeg
        detailBean.sinewTrunk = scaleMeasuredData.sinewTrunk

        // The resistance20 and resistance100 groups are copied as-is for each segment, with no
        // conversion.
        detailBean.resistance20LeftArm = scaleMeasuredData.resistance20LeftArm
        detailBean.resistance20LeftLeg = scaleMeasuredData.resistance20LeftLeg
        detailBean.resistance20RightArm = scaleMeasuredData.resistance20RightArm
        detailBean.resistance20RightLeg = scaleMeasuredData.resistance20RightLeg
        detailBean.resistance20Trunk = scaleMeasuredData.resistance20Trunk

        detailBean.resistance100LeftArm = scaleMeasuredData.resistance100LeftArm
        detailBean.resistance100LeftLeg = scaleMeasuredData.resistance100LeftLeg
        detailBean.resistance100RightArm = scaleMeasuredData.resistance100RightArm
        detailBean.resistance100RightLeg = scaleMeasuredData.resistance100RightLeg
        detailBean.resistance100Trunk = scaleMeasuredData.resistance100Trunk

        detailBean.stature = scaleMeasuredData.stature

        return detailBean
    }


}
