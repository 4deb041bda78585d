/*
 * View callbacks a presenter uses to show the device list, the current device or none, and a
 * successful delete.
 */
package app.measure.adjust

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.TorraVelDeviceModel

/**
 * Description:  My Device 的View层
 */
interface MyDeviceView : Presenter.View {

    fun rendModels(list: List<TorraVelDeviceModel>)
    fun setCurrentDevice(currentDevice: TorraVelDeviceModel?)
    fun deleteSus()
}
