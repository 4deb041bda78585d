/*
 * Gives each list item a view type from its runtime class, then turns that type into a
 * HolderConverter that builds and fills the row view. ViewTypeResolver picks the number from the
 * item, and ViewTypeFactory maps the number back to a holder, so the two `when` tables must stay
 * in step. CompareResultData rows use the converter passed in by the caller. ReportData rows pick
 * one of four indicator holders from their flags. String and Int rows show either a spacer, free
 * text or a no-data message. The adapter passes an empty list as its initial data.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.measure.indicator.MeasureIndicateHolder
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * `themeColor` is a `var`, but the factory gets a copy of its value when the adapter is built.
 * Reassigning it later does not recolor holders that the factory creates.
 */
class ThirdIndicateAdapter(
    val context: Context,
    val measureHc: HolderConverter<CompareResultData>?,
    val gridLayoutManager: IndicateGridLayoutManager,
    var themeColor: Int
) : AmazingAdapter<Any, Any>(
    emptyList(),
    ViewTypeFactory(
        themeColor,
        measureHc,
        gridLayoutManager,
        context
    ),
    ViewTypeResolver

) {
    /**
     * Works as a plain function from view type to holder. Most branches build a new holder on each
     * call, but type 0 returns the single converter instance the adapter was given.
     */
    private class ViewTypeFactory(
        private val themeColor: Int,
        private val holderConverter: HolderConverter<CompareResultData>?,
        private val gridLayoutManager: IndicateGridLayoutManager,
        private val context: Context
    ) : (Int) -> HolderConverter<*> {
        override fun invoke(viewType: Int): HolderConverter<*> {
            return getHolderForViewType(viewType)
        }

        /**
         * Each case number here must match a number that ViewTypeResolver returns. Type 5 and the
         * resolver's -1 have no case of their own, so both land in the `else` branch.
         */
        private fun getHolderForViewType(viewType: Int): HolderConverter<*> {
            return when (viewType) {
                0 -> {
                    // Throws NullPointerException when `measureHc` was null and the list holds a
                    // CompareResultData item.
                    holderConverter!!
                }
                1 -> {
                    FirstIndicateHolder(
                        themeColor,
                        gridLayoutManager
                    )
                }
                2 -> {
                    ReportItemHolder(gridLayoutManager)
                }
                7 -> {
                    MeasureIndicateHolder(themeColor)
                }
                4 -> {
                    // Serves Int items. `initData` ignores the value, so every Int shows the same
                    // fixed no-data page.
                    object : HolderConverter<Int>() {

                        lateinit var hintTextView: TextView
                        lateinit var suggestTextView: TextView
                        override fun createView(context: Context): RelativeLayout {
                            return context.relativeLayout {
                                // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                                backgroundColor = -1

                                verticalLayout {
                                    textView {
                                        id = generateViewId()
                                        TextStyles.setTextSizeAndColor(this, 18f, themeColor)
                                        setLineSpacing(10f, 1f)
                                        text =
                                            context.resources.getString(R.string.detection_nodata_contentText)
                                        // Runs after the style call above, so the color that shows
                                        // is the application's theme color, not the adapter's
                                        // `themeColor`.
                                        textColor = (context.applicationContext as BaseApplication).themeColor()
                                    }.lparams(
                                        width = matchParent,
                                        height = wrapContent
                                    ) {
                                        topMargin = dip(70)
                                        marginStart = dip(30)
                                    }.also {
                                        // The `also` blocks keep references to the built views.
                                        // Nothing in this holder reads them again after creation.
                                        hintTextView = it
                                    }
                                    textView {
                                        id = generateViewId()

                                        TextStyles.setTextSizeAndColor(this, 15f, TextStyles.defaultTextColor(context))
                                        setLineSpacing(10f, 1f)
                                        text =
                                            context.resources.getString(R.string.detection_nodata_description)
                                    }.lparams(width = matchParent, height = wrapContent) {
                                        topMargin = dip(40)
                                        marginStart = dip(30)
                                    }.also {
                                        suggestTextView = it
                                    }
                                }.lparams(width = matchParent, height = wrapContent)


                            }
                        }

                        override fun initData(data: Int, position: Int) {

                        }

                    }
                }
                3 -> {
                    EmptyHolder()
                }
                6 -> {
                    SecondIndicateHolder(themeColor, gridLayoutManager)
                }
                else -> {
                    // Serves non-empty strings (type 5) and any other number, such as -1. It
                    // switches between a free-text line and a two-line no-data message.
                    object : HolderConverter<String>() {
                        lateinit var medicalTv: TextView
                        lateinit var hintTextView: TextView
                        lateinit var suggestTextView: TextView

                        override fun createView(context: Context): RelativeLayout {
                            return context.relativeLayout {
                                // All three views start GONE. `initData` decides which group
                                // appears, so a freshly created view shows nothing until it is
                                // bound.
                                textView {
                                    TextStyles.applyBaseStyle(this)
                                    id = generateViewId()
                                    setLineSpacing(0f, 1f)
                                    visibility = View.GONE
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    // `verticalMargin` and `horizontalMargin` set top/bottom and
                                    // left/right together, giving 20dp and 15dp on each side.
                                    verticalMargin = dip(20)
                                    horizontalMargin = dip(15)
                                }.also {
                                    medicalTv = it
                                }
                                textView {
                                    id = generateViewId()
                                    TextStyles.setTextSizeAndColor(this, 18f, themeColor)
                                    setLineSpacing(10f, 1f)
                                    visibility = View.GONE
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    topMargin = dip(70)
                                    marginStart = dip(30)
                                }.also {
                                    hintTextView = it
                                }
                                // `medicalTv` and `hintTextView` have no relative rules, so both
                                // sit at the layout's top-start. They do not clash, because
                                // `initData` never shows both at once.
                                textView {
                                    id = generateViewId()
                                    TextStyles.setTextSizeAndColor(this, 15f, TextStyles.defaultTextColor(context))
                                    setLineSpacing(10f, 1f)
                                    visibility = View.GONE
                                }.lparams(width = wrapContent, height = wrapContent) {
                                    // Needs `hintTextView` to be assigned already. The text view
                                    // above must therefore be created first, or this `lateinit`
                                    // read would throw.
                                    below(hintTextView)
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }.also {
                                    suggestTextView = it
                                }
                            }
                        }

                        override fun initData(data: String, position: Int) {
                            // Compares without regard to case, so "noData", "NODATA" and "nodata"
                            // all show the no-data message.
                            if (data.equals("noData", true)) {
                                medicalTv.visibility = View.GONE
                                hintTextView.visibility = View.VISIBLE
                                suggestTextView.visibility = View.VISIBLE
                                // When the enabled modes contain "bathroom", the no-data rows show
                                // bathroom-specific texts in place of the general ones.
                                if (AppSettings.enabledModes().contains("bathroom")) {
                                    hintTextView.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                                    suggestTextView.text = context.resources.getString(R.string.main_bathroom_descrip_2)
                                } else {
                                    hintTextView.text =
                                        context.resources.getString(R.string.detection_nodata_contentText)
                                    suggestTextView.text =
                                        context.resources.getString(R.string.detection_nodata_description)
                                }
                                // The color is set again on every bind, so a reused view picks up
                                // the current application theme color.
                                hintTextView.textColor = (context.applicationContext as BaseApplication).themeColor()
                            } else {
                                // Any other text goes to `medicalTv`. All three visibilities are
                                // set on every bind because a recycled view may still carry the
                                // previous row's state.
                                medicalTv.visibility = View.VISIBLE
                                hintTextView.visibility = View.GONE
                                suggestTextView.visibility = View.GONE
                                medicalTv.text = data
                            }
                        }

                    }
                }
            }
        }

        /**
         * Holder for empty strings. It inflates an empty FrameLayout and binds nothing, so it acts
         * as a blank row.
         */
        class EmptyHolder : HolderConverter<String>() {
            override fun createView(context: Context): FrameLayout {
                return context.frameLayout {

                }
            }

            override fun initData(data: String, position: Int) {

            }

        }
    }


    // Maps each item to the view type used by ViewTypeFactory
    private object ViewTypeResolver : (Any, Int) -> Int {
        override fun invoke(data: Any, position: Int): Int {
            return resolveViewType(data, position)
        }

        /**
         * The checks run top to bottom, so the first flag that matches wins. For example, a
         * ReportData with `isHighlighted` true and `extendable` true gets 7, and `extendable` only
         * matters when `isHighlighted` is false.
         */
        private fun resolveViewType(data: Any, position: Int): Int {
            return when (data) {
                is CompareResultData -> {
                    0
                }
                is ReportData -> {
                    if (data.isHighlighted) {
                        7
                    } else if (data.extendable) {
                        2
                    } else if (data.displayStyle == 0) {
                        1
                    } else if (data.displayStyle == 1) {
                        6
                    } else {
                        1
                    }
                }
                is String -> {
                    // "" gives 3 (EmptyHolder). Any other string, "noData" included, gives 5,
                    // which the factory's `else` branch handles.
                    if (data.isEmpty()) {
                        3
                    } else {
                        5
                    }
                }
                is Int -> {
                    // Every Int maps to the same type, whatever its value.
                    4
                }
                else -> {
                    -1
                }
            }

        }
    }
}
