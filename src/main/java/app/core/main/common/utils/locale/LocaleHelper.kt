/*
 * Reads the device's locale and applies a chosen one both to the default Locale and to a given
 * Resources. startActivityAndFinish then restarts a screen so that newly built views load their
 * strings in that language.
 */
package app.core.main.common.utils.locale

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * Reads the device language and switches the app's language.
 */
object LocaleHelper {

    /**
     * The language of the device, whatever language the app shows.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getCurrentLocale(context: Context): Locale {
        // Resources.getSystem() holds the device configuration, which setLocale on the app's
        // resources leaves unchanged.
        val configuration = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the device's first preferred locale is used.
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun setLocale(context: Context, resources: Resources, locale: Locale) {
        // The JVM default is set as well, so formatting that relies on the default locale follows
        // the app's language.
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Starts the screen afresh (a new task), so every screen shows the new language, and closes
     * this one.
     */
    @JvmStatic
    fun startActivityAndFinish(activity: Activity, target: Class<*>) {
        val intent = Intent(activity, target)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so no screen drawn in the old
        // language stays behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
