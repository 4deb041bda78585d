/*
 * Maps the theme colour value held by BaseApplication to its colour resource, for APIs that take a
 * resource id. Every getter here, getThemeColor and getColor included, returns that resource id
 * rather than a colour, so a caller that needs a colour must resolve it with
 * ContextCompat.getColor; TextStyles.getThemeColor instead returns the stored value itself.
 */
package app.system.settings

import android.content.Context
import app.ble.detection.view.ThemeView
import com.dravanex.weight_health.R
import com.torravel.foreign.base.BaseApplication

/**
 * The colour resource of the chosen theme colour, for the places that take a resource id (the
 * status bar).
 */
object ThemeColorHelper {

    private val colorResources = linkedMapOf(
            ThemeView.THEME_CYAN to R.color.theme_cyan,
            ThemeView.THEME_NAVY to R.color.theme_navy,
            ThemeView.THEME_PINK to R.color.theme_pink,
            ThemeView.THEME_CORAL to R.color.theme_coral,
            ThemeView.THEME_GREEN to R.color.theme_green,
            ThemeView.THEME_PURPLE to R.color.theme_purple,
            ThemeView.THEME_PURPLE_HEX to R.color.theme_purple_hex,
            ThemeView.THEME_GREEN_LIGHT to R.color.theme_green_light,
            ThemeView.THEME_LIME to R.color.theme_lime,
            ThemeView.THEME_TEAL to R.color.theme_teal,
            ThemeView.THEME_ORANGE to R.color.theme_orange,
            ThemeView.THEME_GREY_PURPLE to R.color.theme_grey_purple,
            ThemeView.THEME_ROSE to R.color.theme_rose,
            ThemeView.THEME_LIGHT_PINK to R.color.theme_light_pink,
            ThemeView.THEME_DARK_BLUE to R.color.theme_dark_blue
    )

    /**
     * The colour resource of the theme colour; the default green for a colour without one.
     */
    @JvmStatic
    fun getThemeColorRes(context: Context?): Int {
        // A null context, an application that is not a BaseApplication, and a theme value missing
        // from the map all fall back to theme_green_light.
        val app = context?.applicationContext as? BaseApplication ?: return R.color.theme_green_light
        return colorResources[app.themeColor] ?: R.color.theme_green_light
    }

    @JvmStatic
    fun getThemeColor(context: Context?): Int = getThemeColorRes(context)

    @JvmStatic
    fun getColor(context: Context?): Int = getThemeColorRes(context)

    /**
     * ColorResolver only forwards to getThemeColorRes, so both of its functions return a resource
     * id too.
     */
    object ColorResolver {
        @JvmStatic
        fun getThemeColorRes(context: Context?): Int = ThemeColorHelper.getThemeColorRes(context)

        @JvmStatic
        fun getThemeColor(context: Context?): Int = ThemeColorHelper.getThemeColorRes(context)
    }
}
