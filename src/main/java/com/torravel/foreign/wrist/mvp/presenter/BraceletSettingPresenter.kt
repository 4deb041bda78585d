/*
 * Callbacks for the result of unbinding a wristband on the server; both carry the wristband's mac,
 * and a failure may carry no message.
 */
package com.torravel.foreign.wrist.mvp.presenter

/**
 * 手环设置：服务器解绑手环的结果
 */
interface BraceletSettingPresenter {

    fun onUnBindWristSuccess(mac: String)

    fun onUnBindWristFailure(message: String?, mac: String)
}
