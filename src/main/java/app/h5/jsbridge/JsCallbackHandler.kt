/*
 * Declares a handler that takes three nullable bridge callbacks at once.
 */
package app.h5.jsbridge

import com.apkfuns.jsbridge.module.JBCallback

interface JsCallbackHandler {

    fun handle(data: JBCallback?, data2: JBCallback?, data3: JBCallback?)

}
