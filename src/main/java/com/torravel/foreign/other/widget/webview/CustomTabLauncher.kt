/*
 * Looks for a custom-tabs browser and, if one is found, pins the intent to it and launches the
 * page. Otherwise the optional callback opens the page, and with a null callback nothing happens.
 */
package com.torravel.foreign.other.widget.webview

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a page in a custom tab of the phone's browser, or through the callback when no browser
 * offers custom tabs.
 */
object CustomTabLauncher {

    fun launch(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, callback: WebViewCallback?) {
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            callback?.openUri(activity, uri)
        } else {
            // setPackage changes the intent held by customTabsIntent, so the same instance stays
            // pinned to this browser for later launches.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}
