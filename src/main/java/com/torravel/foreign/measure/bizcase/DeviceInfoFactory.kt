package com.torravel.foreign.measure.bizcase

import com.torravel.foreign.measure.model.DeviceInfoModel

/**
 * Device infos for measurements whose scale is not known.
 */
class DeviceInfoFactory {

    /** A scale that measures the usual body composition. */
    fun getDefaultDeviceInfo(): DeviceInfoModel = DeviceInfoModel.createDefault(null, null)
}
