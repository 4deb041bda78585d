/*
 * Exposes getBabyInfo to the page through the JS bridge, answering with the current baby user as
 * JSON, or with error 1003 through reject when there is none.
 */
package com.torravel.foreign.h5.module

import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.torravel.foreign.user.model.CurUser
import org.json.JSONObject

/**
 * 婴儿信息: the baby the baby pages show.
 */
class BabyModule : JsStaticModule() {

    @JSBridgeMethod
    fun getBabyInfo(resolve: JBCallback?, reject: JBCallback?) {
        val baby = CurUser.getBabyUser()
        if (baby == null) {
            responseError(reject, 1003)
            return
        }
        val result = JSONObject()
        result.put("user_id", baby.serverId)
        result.put("name", baby.nickName)
        // Any gender value other than 1 is reported as female.
        result.put("gender", if (baby.gender != 1) "female" else "male")
        // The birthday goes out in milliseconds since the epoch, or 0 when none is set.
        result.put("birthday", baby.birthday?.time ?: 0L)
        result.put("avatar_url", baby.avatar)
        responseOK(resolve, result)
    }
}
