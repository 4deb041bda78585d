/*
 * Sits between the screens and the device tables: each call reads or writes device info and
 * bindings through DeviceInfoRepository, DeviceBindRepository or the DAO session, and turns
 * entities into models with DeviceInfoConverter or BoundDeviceConverter. Calls built on
 * Observable.fromCallable do their work only on subscription and are wrapped by prepareThread.
 * getDeviceInfoModel, allDevice and getDeviceModel instead read at once on the caller's thread.
 * The two lazy converters are the only state kept between calls, and repositories are made fresh
 * inside each call. An account user's device list is refreshed from the server before it is read;
 * a guest's comes from the local table alone.
 */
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
import device.repo.DeviceInfoRepository
import rx.Observable
import app.config3.FitbitApiClient
import app.measure.convert.BoundDeviceConverter
import app.user.onboarding.AvatarLoader
import com.torravel.foreign.user.model.CurUser
import device.remote.impl.DeviceBindApiImpl

/**
 * The scales and devices of the user, as the screens ask for them.
 */
class BleCase {

    /**
     * Built on first use and shared by getDeviceInfo and getDeviceInfoModel.
     */
    private val converter by lazy { DeviceInfoConverter() }

    /**
     * The stored device info of a scale model; a model not stored yet is fetched from the server
     * into the table first. Where none is stored still, useDefault gives the default info of that
     * scale, otherwise the observable fails.
     */
    fun getDeviceInfo(scaleName: String?, internalModel: String?, useDefault: Boolean): Observable<DeviceInfoModel> {
        // The lookup runs when the result is subscribed, not when getDeviceInfo is called, so rows
        // stored in between are seen.
        return Observable.fromCallable {
            val models = DeviceInfoRepository()
            // Only a model with no stored row triggers a fetch. The fetch is subscribed here with
            // onErrorReturn, so a failed fetch emits null instead of an error and never fails this
            // observable; the second lookup below then decides the result.
            if (models.findByModelAndWristFlag(scaleName, internalModel, false) == null) {
                models.fetchLatestModel(internalModel).onErrorReturn { null }.subscribe()
            }
            // A null from the converter means nothing is stored even now. In that case useDefault
            // true picks the default info, and otherwise the throw ends the observable with
            // onError. Example: no row for model X and useDefault false gives
            // IllegalStateException with "no device info for X".
            converter.convert(models.findByModelAndWristFlag(scaleName, internalModel, false))
                ?: if (useDefault) DeviceInfoModel.createDefault(scaleName, internalModel)
                else throw IllegalStateException("no device info for $internalModel")
        }.prepareThread()
    }

    /**
     * The stored device info of a scale model, read at once; the default info of that scale
     * where none is stored.
     */
    fun getDeviceInfoModel(scaleName: String?, internalModel: String?, scaleType: Int): DeviceInfoModel {
        // Reads on the caller's thread and matches internalModel only, without the scale name or
        // wrist flag that getDeviceInfo passes. limit(1) leaves unique() at most one row even when
        // several rows share the model.
        val info = AppDatabase.DaoManager.getSession().deviceInfoDao.queryBuilder()
            .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel))
            .limit(1)
            .unique()
        // A missing row yields the default for scaleName and internalModel, so the result is never
        // null.
        return converter.convert(info)
            ?: DeviceInfoModel.createDefault(scaleName, internalModel)
    }

    /**
     * Binds a scale to its user: stored here at once, and on the server when syncWithServer.
     */
    fun saveDevice(model: TorraVelDeviceModel, syncWithServer: Boolean): Observable<JsonObject> {
        // deviceType falls back to 0 when the model has none. That same value is sent below, so
        // the table and the request agree.
        val device = TorraVelDevice().apply {
            mac = model.mac
            scaleName = model.scaleName
            internalModel = model.internalModel
            deviceType = model.deviceType ?: 0
            scaleType = model.scaleType
            useId = model.userId
        }
        // Keys are the server's snake_case names. device_type takes device.deviceType rather than
        // model.deviceType so null is never sent.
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
     * Built on first use; turns every bound-device entity into a TorraVelDeviceModel for the
     * lookups and lists below.
     */
    private val deviceConverter by lazy { BoundDeviceConverter() }

    /**
     * The devices of the master user. An account user's list comes from the server and replaces
     * the one kept here; a guest's is the one kept here.
     */
    fun loadDevices(isAccountUser: Boolean): Observable<List<TorraVelDeviceModel>> {
        // The !! throws NullPointerException when an account user has no master user. A guest
        // never evaluates it and uses the guest id.
        val userId = if (isAccountUser) CurUser.getMasterUser()!!.serverId else AvatarLoader.guestUserId
        // A guest's list is read inside the observable, with no server call.
        if (!isAccountUser) {
            return Observable.fromCallable { devicesOf(userId) }.prepareThread()
        }
        val repository = DeviceBindRepository()
        // Saving must come before devicesOf so the emitted list is the table after the reply was
        // stored. A failed request skips both steps, leaves the table as it was and reaches the
        // subscriber as an error.
        return DeviceBindApiImpl(FitbitApiClient.getInstance()).getDevices().map {
            repository.saveDeviceList(it.getAsJsonArray("device_binds_ary"), userId)
            devicesOf(userId)
        }.prepareThread()
    }

    /** The device chosen as current, or the first one kept here. */
    fun fetchCurrentDevice(): Observable<TorraVelDeviceModel?> =
        Observable.fromCallable { deviceConverter.convert(DeviceBindRepository().currentDevice) }.prepareThread()

    /** The bound wristband kept here, or null. */
    fun getWristDevice(): Observable<TorraVelDeviceModel?> =
        Observable.fromCallable { DeviceBindRepository().findWristDevice()?.let { deviceConverter.convert(it) } }.prepareThread()

    /** The devices of the master user kept here. */
    val allDevice: List<TorraVelDeviceModel>
        get() = devicesOf(CurUser.getMasterUser()!!.serverId)

    /** The device of this mac bound to the user, as kept here. */
    fun getDeviceModel(mac: String, userId: Long): TorraVelDeviceModel =
        deviceConverter.convert(DeviceBindRepository().findByMacAndUser(mac, userId))

    /** Unbinds the device of the user: on the server too for an account user. */
    fun unbindDevice(model: TorraVelDeviceModel, userId: Long, isAccountUser: Boolean): Observable<JsonObject?> =
        DeviceBindRepository().unbindDevice(model.mac, userId, isAccountUser).prepareThread()

    /**
     * Reads on the caller's thread and returns a new ArrayList on every call. loadDevices wraps it
     * in an observable; allDevice calls it directly.
     */
    private fun devicesOf(userId: Long): List<TorraVelDeviceModel> =
        DeviceBindRepository().listByUser(userId).mapTo(ArrayList()) { deviceConverter.convert(it) }

    /**
     * The maker's company as the about screen shows it; this build carries no company config.
     */
    fun getCompanyConfig(): CompanyInfo? = null

    /**
     * Always a holder with a null company, unlike getCompanyConfig, which returns no holder at
     * all.
     */
    fun getCompanyInfo(): CompanyInfo = CompanyInfo(null)

    class CompanyInfo(val company: Company?)

    class Company(val name: String)
}
