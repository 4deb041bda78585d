/*
 * Checks whether the network works for the Wi-Fi scale screen by requesting the current user list.
 * An error reports failure to the view, and any response reports success.
 */
package app.measure.mvp.presenter

import app.debug.DebugLog
import app.measure.mvp.view.NativeWifiScaleView
import com.torravel.foreign.user.bizcase.UserListCase
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.TorraVelDeviceModel

class NativeWifiScalePresenter(
    view: NativeWifiScaleView
) : Presenter<NativeWifiScaleView>(view) {
    var userListCase = UserListCase()
    fun testNet(model: TorraVelDeviceModel) {
        userListCase.fetchCurrent().subscribe(object : DefaultSubscriber<JsonObject>() {
            override fun onError(e: Throwable) {
                // The base subscriber handles the error first; then it is logged and the view is
                // told.
                super.onError(e)
                DebugLog.logError("NativeWifiScalePresenter", "请求用户列表数据出错", e)
                view.onNetFailure()
            }

            // Any emission, even a null object, counts as a working connection.
            override fun onNext(t: JsonObject?) {
                view.onNetOk()
            }
        })
    }
}
