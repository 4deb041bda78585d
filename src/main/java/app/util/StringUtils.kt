/*
 * Many names are aliases over a few core functions: isEmpty and isBlank for presence, isEmail and
 * isValidPassword for format, and format and formatOrigin for text. Every member is @JvmStatic, so
 * Java code calls them on the class directly. Null input fails every check and formats to an empty
 * string. A pattern that does not fit its arguments is returned unchanged.
 */
package app.util

import android.content.Context
import com.dravanex.weight_health.R
import java.util.Locale
import java.util.regex.Pattern

/**
 * Text checks (empty, e-mail, password) and formatting of string resources.
 */
object StringUtils {

    private val EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** 6 to 16 letters or digits. */
    private val PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$")

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun isNonEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !isBlank(text)

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !isBlank(text)

    @JvmStatic
    fun isEmail(text: CharSequence?): Boolean = text != null && EMAIL.matcher(text.trim()).matches()

    @JvmStatic
    fun checkEmailFormat(text: CharSequence?): Boolean = isEmail(text)

    /** The input is meant as an e-mail address (it holds an @), whether or not it is valid. */
    @JvmStatic
    fun isEmailInput(text: CharSequence?): Boolean = text != null && text.contains('@')

    @JvmStatic
    fun isValidPassword(text: CharSequence?): Boolean = text != null && PASSWORD.matcher(text).matches()

    @JvmStatic
    fun isPasswordValid(text: CharSequence?): Boolean = isValidPassword(text)

    @JvmStatic
    fun checkPasswordFormat(text: CharSequence?): Boolean = isValidPassword(text)

    @JvmStatic
    fun isInvalidPassword(text: CharSequence?): Boolean = !isValidPassword(text)

    /** The string resId with the app name put in its placeholder, if it has one. */
    @JvmStatic
    fun getString(context: Context, resId: Int): String = getString(context, resId, R.string.app_name)

    /** The string resId with the string argResId put in its placeholder. */
    @JvmStatic
    fun getString(context: Context, resId: Int, argResId: Int): String =
        format(context.getString(resId), context.getString(argResId))

    @JvmStatic
    fun getTxtFromResId(context: Context, resId: Int): String = context.getString(resId)

    @JvmStatic
    fun format(format: String?, vararg args: Any?): String {
        if (format == null) return ""
        // Spreads an Object[] or Kotlin array passed as the one argument, so format("%s-%s",
        // arrayOf("a", "b")) gives a-b.
        val values = unpack(args)
        return try {
            // The default locale sets the digits and separators: %.1f of 1.5 gives 1,5 under a
            // German locale. Extra arguments are ignored, so getString on text with no placeholder
            // returns the text as it is.
            String.format(Locale.getDefault(), format, *values)
        } catch (e: java.util.IllegalFormatException) {
            // IllegalFormatException also covers missing or mismatched arguments, so format("%d",
            // "x") returns %d.
            format
        }
    }

    @JvmStatic
    fun format(context: Context, resId: Int, vararg args: Any?): String =
        format(context.getString(resId), *args)

    @JvmStatic
    fun formatString(format: String?, vararg args: Any?): String = format(format, *args)

    @JvmStatic
    fun formatString(context: Context, resId: Int, vararg args: Any?): String =
        format(context.getString(resId), *args)

    /** The string resId with the string argResId put in its placeholder. */
    @JvmStatic
    fun formatString(context: Context, resId: Int, argResId: Int): String = getString(context, resId, argResId)

    @JvmStatic
    fun formatText(context: Context, resId: Int, argResId: Int): String = getString(context, resId, argResId)

    @JvmStatic
    fun formatTextWithArgs(context: Context, resId: Int, vararg args: Any?): String =
        format(context.getString(resId), *args)

    /** Formats with the root locale, so digits stay as written. */
    @JvmStatic
    fun formatOrigin(format: String?, vararg args: Any?): String {
        if (format == null) return ""
        return try {
            // With Locale.ROOT, %.1f of 1.5 gives 1.5 on any device.
            String.format(Locale.ROOT, format, *unpack(args))
        } catch (e: java.util.IllegalFormatException) {
            format
        }
    }

    /** One array given as the only argument stands for the arguments themselves. */
    private fun unpack(args: Array<out Any?>): Array<out Any?> {
        // Only a single argument that is an object array is unpacked. A primitive array such as
        // IntArray is not an Array<*>, so it stays one argument.
        if (args.size == 1 && args[0] is Array<*>) {
            return args[0] as Array<out Any?>
        }
        return args
    }
}
