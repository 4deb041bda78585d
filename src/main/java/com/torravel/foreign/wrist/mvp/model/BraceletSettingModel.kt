/*
 * Asks for a wrist device to be unbound for the current user and reports success or failure to the
 * presenter, keyed by the device's mac.
 */
package com.torravel.foreign.wrist.mvp.model

import com.google.gson.JsonObject
import app.base.activity.ProgressSubscriber
import com.torravel.foreign.measure.bizcase.BleCase
import app.wrist.reminder.presenter.BraceletSettingPresenterImpl
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.CurUser
import wrist.api.impl.WristApiStore

class BraceletSettingModel(val presenter: BraceletSettingPresenterImpl) {
    private val mApi: WristApiStore by lazy { WristApiStore() }

    fun deleteBindWristDevice(model: TorraVelDeviceModel) {
        // The !! throws if there is no current user, before any request is made.
        BleCase().unbindDevice(model, CurUser.getCurUser()!!.serverId, true)
                .subscribe(object : ProgressSubscriber<JsonObject?>(presenter.view) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The error message may be null, and it is passed on as it is.
                        presenter.onUnBindWristFailure(e.message, model.mac)
                    }

                    override fun onNext(torraVelCommonResultModel: JsonObject?) {
                        super.onNext(torraVelCommonResultModel)
                        presenter.onUnBindWristSuccess(model.mac)
                    }
                })
    }
}
