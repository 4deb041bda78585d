/*
 * Holds the text sizes, colours and backgrounds shared by the app's screens, plus builders of
 * mixed-size spanned text. Colour getters resolve resources through one private helper that falls
 * back to grey without a context; the named styles call setTextStyle or applyBold with fixed
 * sizes; and the value-with-unit, highlight and parts setters each build a spannable and set it as
 * the view's text. Many functions are other names that forward to one implementation, so changing
 * that implementation changes every name at once.
 */
package app.ui.anko

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ble.detection.view.ThemeView
import com.dravanex.weight_health.R
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.other.image.ImageUtils

/**
 * The text styles and colours of the app's screens, and the value-with-unit text of the reports
 * (the value in one size and colour, the unit after it smaller).
 */
object TextStyles {

    // colours

    /** The theme colour the user chose; the default green before the app has one. */
    @JvmStatic
    fun getThemeColor(context: Context?): Int =
        (context?.applicationContext as? BaseApplication)?.themeColor ?: ThemeView.THEME_GREEN_LIGHT

    /**
     * themeColor returns the same stored value as getThemeColor, the value ThemeColorHelper uses
     * as a map key, not a resource id.
     */
    @JvmStatic
    fun themeColor(context: Context?): Int = getThemeColor(context)

    /**
     * This one colour also backs defaultTextColor, defaultColor, defaultValueColor and textColor.
     */
    @JvmStatic
    fun getDefaultTextColor(context: Context?): Int = color(context, R.color.color_gray_333333)

    @JvmStatic
    fun defaultTextColor(context: Context?): Int = getDefaultTextColor(context)

    @JvmStatic
    fun defaultColor(context: Context?): Int = getDefaultTextColor(context)

    @JvmStatic
    fun defaultValueColor(context: Context?): Int = getDefaultTextColor(context)

    @JvmStatic
    fun textColor(context: Context?): Int = getDefaultTextColor(context)

    /**
     * getSecondaryTextColor and secondaryColor return this same grey.
     */
    @JvmStatic
    fun getGrayTxtColor(context: Context?): Int = color(context, R.color.color_gray_999999)

    @JvmStatic
    fun getSecondaryTextColor(context: Context?): Int = getGrayTxtColor(context)

    @JvmStatic
    fun secondaryColor(context: Context?): Int = getGrayTxtColor(context)

    /** Colour of a value that has no data (0 or not measured). */
    @JvmStatic
    fun getNoDataColor(context: Context?): Int = color(context, R.color.color_gray_cccccc)

    @JvmStatic
    fun dividerColor(context: Context?): Int = color(context, R.color.color_gray_eeeeee)

    @JvmStatic
    fun getBackgroundColor(context: Context?): Int = color(context, R.color.color_gray_f4f4f4)

    @JvmStatic
    fun pageBackgroundColor(context: Context?): Int = getBackgroundColor(context)

    @JvmStatic
    fun getStrokeColor(context: Context?): Int = color(context, R.color.color_gray_e0e0e0)

    @JvmStatic
    fun strokeColor(context: Context?): Int = getStrokeColor(context)

    /**
     * Every colour getter goes through here, so a null context gives Color.GRAY instead of the
     * resource colour.
     */
    private fun color(context: Context?, res: Int): Int =
        if (context == null) Color.GRAY else ContextCompat.getColor(context, res)

    // size and colour

    @JvmStatic
    fun setTextStyle(textView: TextView, textSize: Float, textColor: Int) {
        // COMPLEX_UNIT_SP makes the size follow the user's font-size setting; only size and colour
        // change here, so a view made bold earlier by applyBold stays bold.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        textView.setTextColor(textColor)
    }

    /**
     * applyTextStyle, setTextSizeAndColor, setSizeAndColor and the three-argument applyStyle all
     * forward to setTextStyle.
     */
    @JvmStatic
    fun applyTextStyle(textView: TextView, textSize: Float, textColor: Int) = setTextStyle(textView, textSize, textColor)

    @JvmStatic
    fun setTextSizeAndColor(textView: TextView, textSize: Float, textColor: Int) = setTextStyle(textView, textSize, textColor)

    @JvmStatic
    fun setSizeAndColor(textView: TextView, textSize: Float, textColor: Int) = setTextStyle(textView, textSize, textColor)

    @JvmStatic
    fun applyStyle(textView: TextView, textSize: Float, textColor: Int) = setTextStyle(textView, textSize, textColor)

    @JvmStatic
    fun applyBold(textView: TextView, textSize: Float, textColor: Int) {
        setTextStyle(textView, textSize, textColor)
        // DEFAULT_BOLD replaces the view's whole typeface, so a font family set in the layout is
        // lost.
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    // named styles

    /** Body text: 15sp, default text colour. */
    @JvmStatic
    fun applyDefaultStyle(textView: TextView) = setTextStyle(textView, 15f, getDefaultTextColor(textView.context))

    /**
     * applyDefaultTextStyle and applyBaseStyle are other names for the 15 sp body style.
     */
    @JvmStatic
    fun applyDefaultTextStyle(textView: TextView) = applyDefaultStyle(textView)

    @JvmStatic
    fun applyBaseStyle(textView: TextView) = applyDefaultStyle(textView)

    /** Body text in bold. */
    @JvmStatic
    fun applyBlod(textView: TextView) = applyBold(textView, 15f, getDefaultTextColor(textView.context))

    /** Title: 16sp bold, default text colour. */
    @JvmStatic
    fun applyTitleStyle(textView: TextView) = applyBold(textView, 16f, getDefaultTextColor(textView.context))

    /**
     * applyTitleStyle and applyBodyShapeStyle both give 16 sp bold in the default colour, so they
     * look alike but can be changed apart.
     */
    @JvmStatic
    fun setTitleStyle(textView: TextView) = applyTitleStyle(textView)

    /** Secondary text: 14sp grey. */
    @JvmStatic
    fun applySubtitleStyle(textView: TextView) = setTextStyle(textView, 14f, getGrayTxtColor(textView.context))

    /**
     * setDescStyle is the 14 sp grey subtitle style under another name.
     */
    @JvmStatic
    fun setDescStyle(textView: TextView) = applySubtitleStyle(textView)

    /** The body shape name on a report card. */
    @JvmStatic
    fun applyBodyShapeStyle(textView: TextView) = applyBold(textView, 16f, getDefaultTextColor(textView.context))

    @JvmStatic
    fun styleBodyShapeText(textView: TextView) = applyBodyShapeStyle(textView)

    /** The description on a report card. */
    @JvmStatic
    fun applyReportItemStyle(textView: TextView) =
        setTextStyle(textView, 14f, color(textView.context, R.color.color_gray_666666))

    /**
     * styleReportItemText forwards to applyReportItemStyle, which uses color_gray_666666 rather
     * than the secondary grey.
     */
    @JvmStatic
    fun styleReportItemText(textView: TextView) = applyReportItemStyle(textView)

    // backgrounds

    /** A filled background with corners of radius dp. */
    @JvmStatic
    fun roundBackground(textView: TextView, radius: Float, color: Int) {
        // A new drawable is built on each call and replaces the view's whole background.
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // radius is in dp and becomes pixels here, e.g. 4 on a display density of 3 gives a 12 px
        // corner.
        drawable.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, radius, textView.resources.displayMetrics
        )
        textView.background = drawable
    }

    /** The drawable resId tinted in color. */
    @JvmStatic
    fun createBackgroundBitmap(context: Context, color: Int, resId: Int): Bitmap =
        ImageUtils.replaceColorPix(context, resId, color)

    // value with unit

    /**
     * Shows value in valueSize sp and valueColor, followed by unit in unitSize sp in the same
     * colour. An empty unit shows the value alone.
     */
    @JvmStatic
    fun setValueText(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) {
        // The colour is set on the whole view rather than as a span, so the unit takes the value's
        // colour; a null value or unit becomes empty text, and 65.3 with "kg" shows "65.3kg" with
        // no space.
        textView.setTextColor(valueColor)
        textView.text = valueWithUnit(value?.toString() ?: "", valueSize, unit ?: "", unitSize)
    }

    /**
     * applyValueStyle, setValueWithUnit, setValueStyled, setStyledTextWithUnit and the
     * six-argument applyStyle are all setValueText.
     */
    @JvmStatic
    fun applyValueStyle(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
        setValueText(textView, value, valueSize, valueColor, unit, unitSize)

    @JvmStatic
    fun setValueWithUnit(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
        setValueText(textView, value, valueSize, valueColor, unit, unitSize)

    @JvmStatic
    fun setValueStyled(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
        setValueText(textView, value, valueSize, valueColor, unit, unitSize)

    @JvmStatic
    fun setStyledTextWithUnit(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
        setValueText(textView, value, valueSize, valueColor, unit, unitSize)

    @JvmStatic
    fun applyStyle(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
        setValueText(textView, value, valueSize, valueColor, unit, unitSize)

    /**
     * For a text that holds its own units (such as "10st 2lb"): digits and the decimal point in
     * valueSize sp, everything else in unitSize sp.
     */
    @JvmStatic
    fun setStyledText(textView: TextView, text: String?, valueSize: Int, valueColor: Int, unitSize: Int) {
        // As in setValueText, one view colour covers the numbers and the units alike.
        textView.setTextColor(valueColor)
        val value = text ?: ""
        val builder = SpannableString(value)
        var start = 0
        // The text is cut into runs of number and non-number characters, each with one size span,
        // so "10st 2lb" gives "10", "st ", "2" and "lb". The first character always matches its
        // own kind, so every pass advances and the loop ends; empty text gets no spans.
        while (start < value.length) {
            val isNumber = isNumberChar(value[start])
            var end = start
            while (end < value.length && isNumberChar(value[end]) == isNumber) end++
            builder.setSpan(
                AbsoluteSizeSpan(if (isNumber) valueSize else unitSize, true),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = end
        }
        textView.text = builder
    }

    /**
     * A comma counts as part of a number, so "1,5" stays one run where decimals are written with a
     * comma, and a thousands separator does too.
     */
    private fun isNumberChar(c: Char) = c.isDigit() || c == '.' || c == ','

    /** Shows text with every occurrence of highlight in highlightColor, the rest in textColor. */
    @JvmStatic
    fun setHighlightText(textView: TextView, text: String, textColor: Int, highlightColor: Int, highlight: String) {
        val span = SpannableString(text)
        // The base colour covers the whole text; the highlight spans are added after it over the
        // same characters, and the later span's colour is the one drawn.
        span.setSpan(ForegroundColorSpan(textColor), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The empty check keeps the loop finite, since indexOf("") would keep finding index 0.
        if (highlight.isNotEmpty()) {
            var index = text.indexOf(highlight)
            while (index >= 0) {
                span.setSpan(
                    ForegroundColorSpan(highlightColor), index, index + highlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the match, so matches never overlap: "aaa" with "aa"
                // highlights only the first two characters.
                index = text.indexOf(highlight, index + highlight.length)
            }
        }
        textView.text = span
    }

    private fun valueWithUnit(value: String, valueSize: Int, unit: String, unitSize: Int): CharSequence {
        val builder = SpannableStringBuilder(value)
        // AbsoluteSizeSpan with dip true reads the size as dp, so these spans do not follow the
        // font scale as setTextStyle does; the value span is set before the unit is appended, and
        // EXCLUSIVE_EXCLUSIVE keeps it off the unit.
        builder.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // An empty unit adds nothing, so the value shows alone with no trailing span.
        if (unit.isNotEmpty()) {
            val start = builder.length
            builder.append(unit)
            builder.setSpan(AbsoluteSizeSpan(unitSize, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Texts of parts in their own sizes (sp) and colours, one after the other.
     */
    @JvmStatic
    fun setPartsText(textView: TextView, vararg parts: Triple<String, Int, Int>) {
        val builder = SpannableStringBuilder()
        for ((text, size, color) in parts) {
            // Empty parts are skipped, so no zero-length span is added, and an empty separator
            // leaves main and sub touching.
            if (text.isEmpty()) continue
            val start = builder.length
            builder.append(text)
            // Each part carries its own size and colour spans over its characters only, so no part
            // takes the view's text colour.
            builder.setSpan(AbsoluteSizeSpan(size, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
    }

    /** The value-with-unit text under its older name. */
    object TextViewHelper {
        /**
         * The overloads split on argument count: six arguments reach the one-colour setValueText,
         * seven the version with its own unit colour.
         */
        @JvmStatic
        fun setValueText(textView: TextView, value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
            TextStyles.setValueText(textView, value, valueSize, valueColor, unit, unitSize)

        /** The value in valueSize sp and valueColor, the unit after it in unitSize sp and unitColor. */
        @JvmStatic
        fun setValueText(textView: TextView, value: String, valueSize: Int, valueColor: Int, unit: String, unitSize: Int, unitColor: Int) =
            setPartsText(textView, Triple(value, valueSize, valueColor), Triple(unit, unitSize, unitColor))

        /** main and sub in their sizes with separator between them in separatorSize, all in color. */
        @JvmStatic
        fun setSeparatedText(
            textView: TextView, main: String, mainSize: Int, sub: String, subSize: Int,
            separator: String, color: Int, separatorSize: Int
        ) = setPartsText(textView, Triple(main, mainSize, color), Triple(separator, separatorSize, color), Triple(sub, subSize, color))

        /** A weight in stones and pounds: each number in valueColor, followed by its unit in unitSize sp and unitColor. */
        @JvmStatic
        fun setDoubleValueText(
            textView: TextView, stone: String, stoneSize: Int, valueColor: Int, pound: String, poundSize: Int,
            unitSize: Int, unitColor: Int
        ) {
            // The unit texts come from string resources, so the result reads stone, st, pound, lb
            // with only the spacing those resources hold, e.g. "10" and "2" give 10st2lb if they
            // hold no spaces.
            val context = textView.context
            setPartsText(
                textView,
                Triple(stone, stoneSize, valueColor),
                Triple(context.getString(R.string.system_weight_st), unitSize, unitColor),
                Triple(pound, poundSize, valueColor),
                Triple(context.getString(R.string.system_weight_lb), unitSize, unitColor)
            )
        }
    }
}
