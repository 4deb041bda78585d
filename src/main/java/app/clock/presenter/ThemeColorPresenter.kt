/*
 * Builds the theme choices from the fixed THEMES table and passes them to the view in a single
 * call. attachView must come first, because view is lateinit.
 */
package app.clock.presenter

import app.ble.detection.view.ThemeView
import com.torravel.foreign.system.model.ThemeColorModel

/**
 * The theme colours to choose from. A theme's id is its colour, which is what the app stores
 * as "theme_color".
 */
class ThemeColorPresenter {
    lateinit var view: ThemeView

    fun attachView(view: ThemeView) {
        this.view = view
    }

    fun loadThemes() {
        // Each pair becomes one model whose id and value are both the colour, in the table's
        // order.
        val themes = THEMES.map { (name, color) ->
            ThemeColorModel().apply {
                themeId = color
                colorName = name
                colorValue = color
            }
        }
        view.showThemes(themes)
    }

    companion object {
        /**
         * There are twelve entries, and their order here is the order passed to showThemes.
         */
        private val THEMES = listOf(
            "green" to ThemeView.THEME_GREEN_LIGHT,
            "cyan" to ThemeView.THEME_CYAN,
            "navy" to ThemeView.THEME_NAVY,
            "pink" to ThemeView.THEME_PINK,
            "coral" to ThemeView.THEME_CORAL,
            "purple" to ThemeView.THEME_PURPLE,
            "teal" to ThemeView.THEME_TEAL,
            "orange" to ThemeView.THEME_ORANGE,
            "grey purple" to ThemeView.THEME_GREY_PURPLE,
            "rose" to ThemeView.THEME_ROSE,
            "light pink" to ThemeView.THEME_LIGHT_PINK,
            "dark blue" to ThemeView.THEME_DARK_BLUE
        )
    }
}
