/*
 * Gives the H5 pages their base url, user agent and menu icons. getUrl reads the stored address
 * and falls back to the server base url plus the health page path. setUrl overwrites that address,
 * and getBaseUrl adds the trailing slash a stored value may lack. The user agent and icon lookups
 * depend only on their arguments and the app config, and the short-named methods are aliases that
 * return the same results.
 */
package app.h5.util

import android.content.Context
import app.config3.ApiConfig
import app.h5.urls.H5PageUrls
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R

/**
 * Where the H5 pages are served from, the user agent they get and the icons they may name. The
 * base url follows the server address; the test setting screen may store another.
 */
object H5Config {

    /**
     * Store key shared by getUrl and setUrl; a value stored under another key would no longer be
     * read.
     */
    private const val KEY_H5_URL = "key_h5_url"

    /**
     * Without a stored value the default already ends in a slash, so only a stored address can
     * lack it.
     */
    @JvmStatic
    fun getUrl(): String =
        SystemConfigStore.getStringValue(KEY_H5_URL, ApiConfig.BASE_URL + "/" + H5PageUrls.getHealthPagePath() + "/")

    @JvmStatic
    fun setUrl(url: String) {
        SystemConfigStore.saveValue(KEY_H5_URL, url)
    }

    /** Pages are named under the stored address, which the test settings store without the closing slash. */
    @JvmStatic
    fun getBaseUrl(): String = getUrl().let { if (it.endsWith("/")) it else "$it/" }

    @JvmStatic
    fun baseUrl(): String = getBaseUrl()

    /**
     * The app's name, revision and language follow the WebView's own user agent.
     */
    @JvmStatic
    fun buildUserAgent(context: Context?, userAgent: String?): String =
        "${userAgent ?: ""} ${ApiConfig.appName}/${ApiConfig.appRevision} lang/${ApiConfig.getLanguage()}"

    /**
     * appendUserAgent and userAgent are aliases of buildUserAgent, which never reads context; a
     * null user agent becomes empty, so the result then starts with a space.
     */
    @JvmStatic
    fun appendUserAgent(context: Context?, userAgent: String?): String = buildUserAgent(context, userAgent)

    @JvmStatic
    fun userAgent(context: Context?, userAgent: String?): String = buildUserAgent(context, userAgent)

    /**
     * The drawable for an icon name a page gives its menus; 0 for a name the app has no icon for.
     */
    @JvmStatic
    fun getIconRes(icon: String?): Int = when (icon) {
        "back" -> R.drawable.h5_back_icon
        "close" -> R.drawable.icon_back_x
        "share" -> R.drawable.share_image
        "more" -> R.drawable.more_image
        "feedback" -> R.drawable.feedback_list
        else -> 0
    }

    /**
     * Aliases of getIconRes; 0 is never a valid Android resource id, so callers can test for it.
     */
    @JvmStatic
    fun iconRes(icon: String?): Int = getIconRes(icon)

    @JvmStatic
    fun iconResId(icon: String?): Int = getIconRes(icon)
}
