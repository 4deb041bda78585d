/*
 * Declares the two outcomes NativeWifiScalePresenter reports after its network check.
 */
package app.measure.mvp.view

import com.torravel.foreign.base.Presenter

interface NativeWifiScaleView : Presenter.View {
    fun onNetOk()
    fun onNetFailure()
}
