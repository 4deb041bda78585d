/*
 * Reads the stored language code from the config store and reports whether it is Arabic, accepting
 * either the Arabic language type's code or plain "ar".
 */
package app.measure

import app.system.config.SystemConfigStore
import app.system.language.LanguageType

/**
 * 语言配置辅助类
 *
 */
object LanguageHelper {

    /**
     * 获取当前语言
     * @return 语言代码
     */
    @JvmStatic
    fun getLanguage()=SystemConfigStore.instance.getStringValue("sp_key_language","")

    /**
     * 判断当前语言是否为阿拉伯语（兼容阿拉伯地区语言类型和普通阿拉伯语代码）
     * @return 是否为阿拉伯语
     */
    @JvmStatic
    fun isArabic(): Boolean {
        val language = getLanguage()
        return language == LanguageType.ARABIC_TRAD_TYPE.code || language == "ar"
    }
}
