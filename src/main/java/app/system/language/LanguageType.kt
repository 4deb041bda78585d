/*
 * Lists the app's languages with the code stored and sent for each and the Locale its resources
 * use, and applies the chosen one. fromCode() resolves a stored or device code to an entry, and
 * wrapContext() reads the stored choice from SystemConfigStore and returns a context configured
 * for that entry's locale. value, language and languageCode all hold the same text as code.
 */
package app.system.language

import android.content.Context
import android.content.res.Configuration
import app.system.config.SystemConfigStore
import java.util.Locale

/**
 * The languages of the app, in the order of the first-start language list. code is the language
 * code the app stores under "sp_key_language" and sends to the server.
 */
enum class LanguageType(@JvmField val code: String, @JvmField val locale: Locale) {
    ENGLISH_TYPE("en_US", Locale.US),
    CHINESE_SIMPLE_TYPE("zh_CN", Locale.SIMPLIFIED_CHINESE),
    CHINESE_TRAD_TYPE("zh_TW", Locale.TRADITIONAL_CHINESE),
    KOREAN_TRAD_TYPE("ko", Locale.KOREA),
    JAPAN_TRAD_TYPE("jp", Locale.JAPAN),
    GERMAN_TRAD_TYPE("de", Locale.GERMANY),
    FRANCE_TRAD_TYPE("fa", Locale.FRANCE),
    RUSSIAN_TRAD_TYPE("rus", Locale("ru", "RU")),
    SPANISH_TRAD_TYPE("es", Locale("es", "ES")),
    PORTUGUESE_TRAD_TYPE("pt", Locale("pt", "PT")),
    ARABIC_TRAD_TYPE("ar", Locale("ar", "EG")),
    CZECH_TRAD_TYPE("csy", Locale("cs", "CZ")),
    ITALIAN_TRAD_TYPE("it", Locale.ITALY),
    TURKISH_TRAD_TYPE("tr", Locale("tr", "TR")),
    HUNGARY_TRAD_TYPE("hu", Locale("hu", "HU")),
    POLSKI_TRAD_TYPE("pl", Locale("pl", "PL")),
    ROMANIA_TRAD_TYPE("ro", Locale("ro", "RO")),
    SLOVAK_TRAD_TYPE("sk", Locale("sk", "SK")),
    THAI_TRAD_TYPE("th", Locale("th", "TH")),
    DUTCH_TRAD_TYPE("nl", Locale("nl", "NL")),
    ENGLISH_GB_TYPE("en_GB", Locale.UK);

    /**
     * The stored language code under the names the screens use.
     */
    @JvmField
    val value: String = code

    @JvmField
    val language: String = code

    @JvmField
    val languageCode: String = code

    companion object {

        /**
         * The language of a stored code, or of a device language such as "ja"; English when none
         * matches.
         */
        @JvmStatic
        fun fromCode(code: String?): LanguageType {
            // A stored code is matched before a locale language, and the first entry in
            // declaration order wins: "fr" finds FRANCE_TRAD_TYPE through its locale, "en" gives
            // ENGLISH_TYPE rather than ENGLISH_GB_TYPE, "zh" gives CHINESE_SIMPLE_TYPE, and null
            // matches nothing and gives ENGLISH_TYPE.
            return values().firstOrNull { it.code == code }
                    ?: values().firstOrNull { it.locale.language == code }
                    ?: ENGLISH_TYPE
        }

        @JvmStatic
        fun fromValue(value: String?): LanguageType = fromCode(value)

        /**
         * A context in the language the user chose in the app; the context itself when the app
         * follows the device language.
         */
        @JvmStatic
        fun wrapContext(context: Context?): Context? {
            if (context == null) {
                return null
            }
            if (!SystemConfigStore.getBooleanValue("is_setting_language", false, 0L)) {
                return context
            }
            val code = SystemConfigStore.getStringValue("sp_key_language", "", 0L)
            if (code.isEmpty()) {
                return context
            }
            val locale = fromCode(code).locale
            // Locale.setDefault changes the default for the whole process, so later default-locale
            // formatting and getAreaCode() follow the chosen language.
            Locale.setDefault(locale)
            // The configuration is copied so the incoming context keeps its own locale; only the
            // returned context uses the new one.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        /**
         * The country of the chosen language; the device's country when none was chosen.
         */
        @JvmStatic
        fun getAreaCode(): String {
            val area = SystemConfigStore.getStringValue("sp_key_language_area", "", 0L)
            // Once wrapContext() has set the default, this is the chosen locale's country, e.g.
            // "DE" for GERMAN_TRAD_TYPE.
            return if (area.isEmpty()) Locale.getDefault().country else area
        }
    }
}
