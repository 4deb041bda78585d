/*
 * Shows a mixed list of items in an AmazingAdapter, which starts with an empty list and gets two
 * functions: ViewTypeResolver.resolveViewType picks a view-type number from each item's runtime
 * class and fields, and HolderFactory.createHolder turns that number into a HolderConverter that
 * builds and binds the row. Both functions share the companion constants, so a new row kind needs
 * a matching branch in each. The factory is built once, in the superclass call, so it keeps the
 * constructor's themeColor value; assigning the var themeColor later does not change holders the
 * factory creates.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.measure.indicator.MeasureIndicateHolder
import app.report.model.ReportData
import app.ui.anko.TextStyles
import app.broadcast.ViewIDGenerator as ViewIds
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * measureHc is used only for CompareResultData rows; it may be null only if no such item is ever
 * shown. gridLayoutManager and themeColor are passed on to several of the holders.
 */
class FifthIndicateAdapter(
        val context: Context,
        val measureHc: HolderConverter<CompareResultData>?,
        val gridLayoutManager: IndicateGridLayoutManager,
        var themeColor: Int)
    : AmazingAdapter<Any, Any>(emptyList(), HolderFactory(themeColor, measureHc, gridLayoutManager, context)::createHolder, ViewTypeResolver::resolveViewType) {

    /**
     * View-type numbers shared by the resolver and the factory; each one must map to the same row
     * kind in both.
     */
    companion object {
        private const val NORMAL = 0
        private const val DATA_IN_FUTURE = 1
        private const val NO_DATA_FOR_MAXIMUM_TIME = 2
        private const val BATHROOM_NO_DATE = 3
        private const val BATHROOM_WITH_DATE = 4
        private const val BATHROOM_WITH_SPOUSE = 5
        private const val BATHROOM_WITHOUT_SPOUSE = 6
        private const val REPORT_FAMILY_DETECT = 7

    }

    /*0 NORMAL
1 DATA_IN_FUTURE
2 NO_DATA_FOR_MAXIMUM_TIME
3 BATHROOM_NO_DATE
4BATHROOM_WITH_DATE
5BATHROOM_WITH_SPOUSE
6BATHROOM_WITHOUT_SPOUSE
7REPORT_FAMILY_DETECT
*/ internal object ViewTypeResolver {

        /**
         * Branch order matters inside ReportData: isHighlighted is tested first, so a ReportData
         * that is both highlighted and extendable gets REPORT_FAMILY_DETECT (7), not
         * NO_DATA_FOR_MAXIMUM_TIME (2).
         */
        fun resolveViewType(data: Any, position: Int): Int {
            // Any other item class yields -1, which createHolder has no branch for, so it falls
            // into the factory's else holder.
            return when (data) {
                is CompareResultData -> NORMAL
                is ReportData -> when {
                    data.isHighlighted -> REPORT_FAMILY_DETECT
                    data.extendable -> NO_DATA_FOR_MAXIMUM_TIME
                    // The first half is implied by the second, so this is true only when
                    // displayStyle is 1; a style of 0 or 2 falls through to DATA_IN_FUTURE.
                    !(data.displayStyle == 0) && (data.displayStyle == 1) -> BATHROOM_WITHOUT_SPOUSE
                    else -> DATA_IN_FUTURE
                }
                is String -> {
                    // An empty string gets the blank placeholder (3). Any other string gets 5,
                    // which has no branch in createHolder and so also reaches the else holder that
                    // shows text or the "noData" hint.
                    val isEmpty = data.isEmpty()
                    if (isEmpty) BATHROOM_NO_DATE else BATHROOM_WITH_SPOUSE
                }
                is Int -> BATHROOM_WITH_DATE
                else -> -1
            }
        }
    }


     /**
      * Keeps its own copies of the adapter's constructor values, so all holders it makes share one
      * gridLayoutManager and one context.
      */
     class HolderFactory(private val themeColor: Int, private val measureHc: HolderConverter<CompareResultData>?, private val gridLayoutManager: IndicateGridLayoutManager, private val context: Context) {

        /**
         * Returns a new holder per call for every view type except NORMAL, which always returns
         * the same measureHc instance.
         */
        fun createHolder(viewType: Int): HolderConverter<out Any> {
            return when (viewType) {
                // Throws NullPointerException if a CompareResultData item is shown while measureHc
                // is null.
                NORMAL -> measureHc!!
                DATA_IN_FUTURE -> FirstIndicateViewHolder(themeColor, gridLayoutManager)
                NO_DATA_FOR_MAXIMUM_TIME -> ReportItemHolder3(gridLayoutManager)
                BATHROOM_NO_DATE -> PlaceholderHolder()
                // Int items bind nothing: initData ignores the number, and both texts are fixed
                // when the view is created.
                BATHROOM_WITH_DATE -> object : HolderConverter<Int>() {
                    override fun initData(data: Int, position: Int) {
                    }

                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView

                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            setBackgroundColor(Color.WHITE)
                            verticalLayout {
                                hintTextview = textView {
                                    id = ViewIds.generateViewId()
                                    TextStyles.applyTextStyle(this, 18F, themeColor)

                                    setLineSpacing(10F, 1F)
                                    // The text is chosen once, at view creation: "bathroom" in the
                                    // feature list picks the bathroom description, otherwise the
                                    // no-data text is used.
                                    text = if (AppSettings.featureList().contains("bathroom")) {
                                        context.resources.getString(R.string.main_bathroom_descrip_1)
                                    } else {
                                        context.resources.getString(R.string.detection_nodata_contentText)
                                    }

                                    // The cast fails with ClassCastException if the application is
                                    // not a BaseApplication. The colour set here replaces the
                                    // themeColor that applyTextStyle set two lines above.
                                    val applicationContext = context.applicationContext as BaseApplication
                                    textColor = applicationContext.themeColor
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(70)
                                    marginStart = dip(30)

                                }
                                suggestTextview = textView {
                                    id = ViewIds.generateViewId()
                                    // The suggestion uses the default text colour rather than the
                                    // theme colour, so only the hint is tinted.
                                    TextStyles.applyTextStyle(this, 15F, TextStyles.defaultTextColor(context))
                                    setLineSpacing(10F, 1F)
                                    text = if (AppSettings.featureList().contains("bathroom")) {
                                        context.resources.getString(R.string.main_bathroom_descrip_2)
                                    } else {
                                        context.resources.getString(R.string.detection_nodata_description)
                                    }
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }
                            }.lparams(matchParent, wrapContent)
                        }

                    }
                }
                BATHROOM_WITHOUT_SPOUSE -> SecondIndicateViewHolder(themeColor, gridLayoutManager)
                REPORT_FAMILY_DETECT -> MeasureIndicateHolder(themeColor)
                else -> object : HolderConverter<String>() {
                    override fun initData(data: String, position: Int) {
                        // The match ignores case, so "NODATA" also shows the no-data hint. Both
                        // branches set all three visibilities, because a reused holder may still
                        // show the other state.
                        if (data.equals("noData", true)) {
                            medicalTv.visibility = View.GONE
                            hintTextview.visibility = View.VISIBLE
                            suggestTextview.visibility = View.VISIBLE
                            // Unlike the Int holder, this holder sets its texts at bind time and
                            // always uses the no-data strings, whatever the feature list holds.
                            hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                            val applicationContext = context.applicationContext as BaseApplication
                            hintTextview.textColor = applicationContext.themeColor
                            suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                        } else {
                            medicalTv.visibility = View.VISIBLE
                            hintTextview.visibility = View.GONE
                            suggestTextview.visibility = View.GONE

                            medicalTv.setText(data)
                        }
                    }


                    lateinit var medicalTv: TextView
                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView

                    // All three views start GONE, so the row is blank until initData runs.
                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {

                            // medicalTv and hintTextview have no position rules, so both sit at
                            // the layout's top-left; initData never shows both at the same time.
                            medicalTv = textView {
                                TextStyles.applyDefaultTextStyle(this)
                                id = ViewIds.generateViewId()
                                setLineSpacing(0f, 1f)
                                visibility = View.GONE
                            }.lparams(wrapContent, wrapContent) {
                                horizontalMargin = dip(20)
                                verticalMargin = dip(15)
                            }
                            hintTextview = textView {
                                id = ViewIds.generateViewId()
                                TextStyles.applyTextStyle(this, 18F, themeColor)
                                setLineSpacing(10F, 1F)
                                visibility = View.GONE
                            }.lparams(wrapContent, wrapContent) {
                                topMargin = dip(70)
                                marginStart = dip(30)
                            }
                            suggestTextview = textView {
                                id = ViewIds.generateViewId()
                                TextStyles.applyTextStyle(this, 15F, TextStyles.defaultTextColor(context))
                                setLineSpacing(10F, 1F)
                                visibility = View.GONE

                            }.lparams(wrapContent, wrapContent) {
                                // Places the suggestion under the hint, which needs hintTextview
                                // to be assigned before this line runs.
                                below(hintTextview)
                                topMargin = dip(40)
                                marginStart = dip(30)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Row for empty strings: an empty FrameLayout with nothing to bind, so the string's value
         * is never read.
         */
        private class PlaceholderHolder : HolderConverter<String>() {


            override fun createView(context: Context): FrameLayout = context.frameLayout { }


            override fun initData(data: String, position: Int) {

            }

        }
    }
}
