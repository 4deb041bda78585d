/*
 * Bridge module named "storage" that keeps page values in SpHelper's preferences. Every key gets
 * the h5_storage_ prefix, so a page key "a" is stored as "h5_storage_a".
 */
package com.torravel.foreign.h5.module

import android.content.Context
import app.system.sp.SpHelper
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsModule

/**
 * 页面存储: values the pages keep between visits, in the app's preferences.
 */
class StorageModule(val mContext: Context) : JsModule() {

    override fun getModuleName(): String = "storage"

    @JSBridgeMethod
    fun setItem(key: String, value: String?) {
        // A null value is handed on to putString as is.
        SpHelper.getInstance().editor.putString(KEY_PREFIX + key, value).apply()
    }

    @JSBridgeMethod
    fun getItem(key: String, resolve: JBCallback?) {
        // A missing key answers an empty string, not null.
        responseOK(resolve, SpHelper.getInstance().getString(KEY_PREFIX + key, ""))
    }

    @JSBridgeMethod
    fun removeItem(key: String) {
        // Removes only the prefixed key, so entries the pages did not write stay untouched.
        SpHelper.getInstance().editor.remove(KEY_PREFIX + key).apply()
    }

    companion object {
        private const val KEY_PREFIX = "h5_storage_"
    }
}
