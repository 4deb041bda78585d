package com.torravel.foreign.measure.bizcase

import app.base.activity.prepareThread
import app.measure.convert.DeviceInfoConverter
import app.persistence.AppDatabase
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao
import com.torravel.foreign.measure.model.DeviceInfoModel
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
}
