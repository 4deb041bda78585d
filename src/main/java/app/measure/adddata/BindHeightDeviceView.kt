/*
 * View contract told of a successful bind or a failed scan.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter

interface BindHeightDeviceView : Presenter.View {

    fun showBindSuccess()

    fun showScanFailed()
}
