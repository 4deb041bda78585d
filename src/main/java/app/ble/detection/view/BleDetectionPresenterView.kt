/*
 * Marker view interface for the BLE detection presenter.
 */
package app.ble.detection.view

import com.torravel.foreign.base.Presenter

interface BleDetectionPresenterView : Presenter.View2{

}
