/*
 * Finds the indicators the report may show for a user. getDeviceInfoModels walks the user's bound
 * scales in the database and returns one converted device info per distinct internal model.
 * getIndicatorFlags picks the flag bits that limit them.
 */
package com.torravel.foreign.settings.indicator.helper

import app.measure.convert.DeviceInfoConverter
import app.persistence.AppDatabase
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.CurUser

/**
 * Which indicators the report shows: those of the scales the user has bound, limited by the
 * user's index extension flags (one bit per extra indicator; negative shows them all).
 */
object IndicatorSettings {

    private val converter by lazy { DeviceInfoConverter() }

    /**
     * The device infos of the scales bound to the user, one per scale model.
     */
    @JvmStatic
    fun getDeviceInfoModels(userId: Long): List<DeviceInfoModel> {
        val session = AppDatabase.DaoManager.getSession()
        val devices = session.torraVelDeviceDao.queryBuilder()
            .where(TorraVelDeviceDao.Properties.UseId.eq(userId))
            .list()
        val result = ArrayList<DeviceInfoModel>()
        val seen = HashSet<String>()
        for (device in devices) {
            // Scales without an internal model are skipped, and repeats of a model add nothing, so
            // three scales of two models give two entries.
            val internalModel = device.internalModel ?: continue
            if (!seen.add(internalModel)) continue
            val info = session.deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel))
                .limit(1)
                .unique()
            // The device info found for the model is added only when the converter returns
            // non-null.
            converter.convert(info)?.let { result.add(it) }
        }
        return result
    }

    /**
     * The index extension flags to use: the given ones, else the current user's.
     */
    @JvmStatic
    fun getIndicatorFlags(indexExtension: Int?): Int {
        // With no flags given and no current user, -1 is used, which shows every indicator.
        return indexExtension ?: CurUser.getCurUser()?.indexExtension ?: -1
    }
}
