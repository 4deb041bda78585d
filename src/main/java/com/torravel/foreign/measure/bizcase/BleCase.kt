package com.torravel.foreign.measure.bizcase

import app.base.activity.prepareThread
import app.measure.convert.DeviceInfoConverter
import app.persistence.AppDatabase
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.domain.measure.TorraVelDevice
import app.config3.RequestParams
import com.google.gson.JsonObject
import device.repo.DeviceBindRepository
import rx.Observable

/**
 * The scales and devices of the user, as the screens ask for them.
 */
class BleCase {

    private val converter by lazy { DeviceInfoConverter() }

    /**
     * The stored device info of a scale model. Where none is stored, useDefault gives the default
     * info of that scale, otherwise the observable fails.
     */
    fun getDeviceInfo(scaleName: String?, internalModel: String?, useDefault: Boolean): Observable<DeviceInfoModel> {
        return Observable.fromCallable {
            val info = AppDatabase.DaoManager.getSession().deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel))
                .limit(1)
                .unique()
            converter.convert(info)
                ?: if (useDefault) DeviceInfoModel.createDefault(scaleName, internalModel)
                else throw IllegalStateException("no device info for $internalModel")
        }.prepareThread()
    }

    /**
     * Binds a scale to its user: stored here at once, and on the server when syncWithServer.
     */
    fun saveDevice(model: TorraVelDeviceModel, syncWithServer: Boolean): Observable<JsonObject> {
        val device = TorraVelDevice().apply {
            mac = model.mac
            scaleName = model.scaleName
            internalModel = model.internalModel
            deviceType = model.deviceType ?: 0
            scaleType = model.scaleType
            useId = model.userId
        }
        val params = RequestParams().apply {
            put("mac", model.mac)
            put("scale_name", model.scaleName)
            put("internal_model", model.internalModel)
            put("device_type", device.deviceType)
            put("scale_type", model.scaleType)
            put("user_id", model.userId)
        }
        return DeviceBindRepository().saveBinding(device, params, syncWithServer).prepareThread()
    }

    /**
     * The maker's company as the about screen shows it; this build carries no company config.
     */
    fun getCompanyConfig(): CompanyInfo? = null

    fun getCompanyInfo(): CompanyInfo = CompanyInfo(null)

    class CompanyInfo(val company: Company?)

    class Company(val name: String)
}
