/*
 * Receives the outcome of a third-party login or logout done in a web page and forwards it to the
 * callback held in SessionManager.currentUser. A nonempty err value counts as failure. On login
 * success, only the google provider is forwarded, passing its open id and email. Each method
 * answers the page through resolve. Afterwards, whether it succeeded or threw, it sends the local
 * broadcast broadcast_h5_finish.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import app.user.onboarding.SessionManager

class ThirdAccountModule(private val mContext: Context) : JsStaticModule(){

    companion object {
        private const val TAG = "ThirdAccountModule"
    }

    /**
     * 第三方登录回调
     */
    @JSBridgeMethod
    fun webThirdLogin(params: JBMap, resolve: JBCallback, reject: JBCallback){
        try {
            var errorStr = params.getString("err")
            // A missing err becomes an empty string, so only a nonempty value is treated as a
            // login failure.
            errorStr = if (errorStr == null ) "" else errorStr
            if(errorStr.isNotEmpty()) {
                //第三方登录出错
                SessionManager.currentUser?.onFailure(errorStr)
            } else {
                var thirdParty = params.getString("third_party")
                thirdParty = if(thirdParty == null) "" else thirdParty
                var thirdOpenId = params.getString("third_openid")
                thirdOpenId = if(thirdOpenId == null) "" else thirdOpenId
                val imageUrl = params.getString("social_image")
                val userName = params.getString("name")
                var email = params.getString("email")
                email = if(email == null) "" else email
                // Only google is handled. Any other third_party value, including an empty one,
                // forwards nothing, yet the page still receives responseOK.
                when (thirdParty) {
                    "google" -> {
                        val callback = SessionManager.currentUser
                        callback?.onResult(thirdOpenId, email)
                    }
                }
            }
            responseOK(resolve)
        } catch (e:Exception){
            e.printStackTrace()
            SessionManager.currentUser?.onFailure(e.localizedMessage)
            responseError(resolve,1003)
        }
        // Placed after the try/catch, so the broadcast is sent on both the success path and the
        // error path.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("broadcast_h5_finish"))
    }

    /**
     * 第三方登出回调
     */
    @JSBridgeMethod
    fun webThirdLogout(params: JBMap, resolve: JBCallback, reject: JBCallback){
        try {
            var errorStr = params.getString("err")
            errorStr = if (errorStr == null ) "" else errorStr
            if(errorStr.isNotEmpty()) {
                //登出时不处理错误信息
            }
            // Runs whether or not err was set, because errors are not acted on during logout.
            SessionManager.currentUser?.onStart()
            responseOK(resolve)
        } catch (e:Exception){
            e.printStackTrace()
            responseError(resolve,1003)
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("broadcast_h5_finish"))
    }
}
