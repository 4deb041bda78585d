/*
 * Result view that receives the Bluetooth error upload callback.
 */
package app.ble.detection.view

import com.torravel.foreign.base.Presenter

interface BleDetectionResultView : Presenter.View2{

    /**
     * 蓝牙错误信息上传，回调该方法
     */
    fun onUploadBlueToothErrorSuccess();
}
