/*
 * Formats with String.format in the default locale, so decimals follow whatever locale was last
 * set as default.
 */
package app.text

/**
 * Fills the placeholders of a string resource.
 */
object TextFormat {

    fun format(template: String, vararg args: Any?): String = String.format(template, *args)
}
