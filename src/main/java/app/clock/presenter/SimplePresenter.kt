/*
 * Binds a BleDetectionPresenterView to the base Presenter without adding any behavior.
 */
package app.clock.presenter

import app.ble.detection.view.BleDetectionPresenterView
import com.torravel.foreign.base.Presenter

class SimplePresenter(view: BleDetectionPresenterView) :Presenter<BleDetectionPresenterView>(view){

}
