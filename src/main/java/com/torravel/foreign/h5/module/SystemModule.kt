/*
 * Bridge module named "system". getSystemInfo answers with a JSON of the platform, the Android
 * release, the app name and revision, the language and the area code. setTabStatus passes the
 * page's request on to the Html5Listener.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import android.os.Build
import app.config3.ApiConfig
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsModule
import com.torravel.foreign.h5.listener.Html5Listener
import org.json.JSONObject

/**
 * 系统信息: the app and phone the page runs in, and the main tab bar.
 */
class SystemModule(val mContext: Context, private val listener: Html5Listener) : JsModule() {

    override fun getModuleName(): String = "system"

    @JSBridgeMethod
    fun getSystemInfo(resolve: JBCallback?) {
        val result = JSONObject()
        // Always "android", so the page can tell this app apart on other platforms.
        result.put("platform", "android")
        result.put("os_version", Build.VERSION.RELEASE)
        result.put("app_name", ApiConfig.appName)
        result.put("app_revision", ApiConfig.appRevision)
        result.put("language", ApiConfig.getLanguage())
        result.put("area_code", ApiConfig.getAreaCode())
        responseOK(resolve, result)
    }

    @JSBridgeMethod
    fun setTabStatus(status: Int) {
        // Passed on unchanged: per Html5Listener, 1 shows the tab bar and 0 hides it.
        listener.setTabStatus(status)
    }
}
