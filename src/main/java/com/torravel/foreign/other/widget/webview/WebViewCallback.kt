/*
 * The fallback CustomTabLauncher uses when no custom tab can be shown: it opens the uri in
 * WebActivity with no login required. Subclasses can override openUri to send the page elsewhere.
 */
package com.torravel.foreign.other.widget.webview

import android.app.Activity
import android.net.Uri

/**
 * Where a page goes when no browser on the phone can show a custom tab: the app's own WebActivity.
 */
open class WebViewCallback {

    open fun openUri(activity: Activity, uri: Uri) {
        activity.startActivity(WebActivity.createIntent(activity, uri.toString(), false))
    }
}
