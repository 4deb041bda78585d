/*
 * Reads the locale the resources are shown in and maps a stored language code to the language
 * parameter of the help and terms pages.
 */
package app.system.language

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Language helpers of the settings and H5 screens.
 */
object LanguageUtils {

    /**
     * The locale the app's resources are shown in.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        // From Android 7 a configuration holds a list of locales, and the first one is the locale
        // resources resolve against.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    /**
     * The language parameter of the help and terms pages for a stored language code; the pages
     * exist in these languages, English otherwise.
     */
    @JvmStatic
    fun initLanguageUrl(language: String): String {
        // The stored code and the plain language are both accepted, and French maps to "fa" either
        // way; any other code, such as "zh_CN", "en_GB" or "cs", gives "en".
        if (language == LanguageType.FRANCE_TRAD_TYPE.value || language == "fr")
            return "fa"
        if (language == LanguageType.ITALIAN_TRAD_TYPE.value || language == "it")
            return "it"
        if (language == LanguageType.SPANISH_TRAD_TYPE.value || language == "es")
            return "es"
        if (language == LanguageType.GERMAN_TRAD_TYPE.value || language == "de")
            return "de"
        if (language == "sk" || language == "pl" || language == "hu" || language == "csy")
            return language
        return "en"
    }
}
