/*
 * Handles the result of resetting the user's language. Success only writes a debug log, and
 * failure logs an error after the base class handling runs.
 */
package com.torravel.foreign.main.view.activity

import com.torravel.foreign.base.DefaultSubscriber
import app.debug.DebugLog
import app.base.activity.ApiResult

/**
 * Logs whether the chosen language was saved on the server.
 */
class SaveLanguageSubscriber : DefaultSubscriber<ApiResult>() {


    override fun onNext(t: ApiResult?) {
        DebugLog.logDebug("FirstUnitChooseActivity", "成功保存语言到服务器")
    }

    override fun onCompleted() {
        super.onCompleted()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        DebugLog.logError("FirstUnitChooseActivity", "网络不好,语言未保存到服务器")

    }
}
