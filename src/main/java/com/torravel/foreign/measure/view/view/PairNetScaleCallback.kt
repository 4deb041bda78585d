/*
 * Subscriber for the Wi-Fi match-result upload; each callback only passes its argument on to
 * DefaultSubscriber.
 */
package com.torravel.foreign.measure.view.view

import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber

/**
 * 配网上传结果回调
 */
class PairNetScaleCallback : DefaultSubscriber<JsonObject>() {
    override fun onCompleted() {
        super.onCompleted()
    }

    override fun onNext(jo: JsonObject?) {
        super.onNext(jo)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
