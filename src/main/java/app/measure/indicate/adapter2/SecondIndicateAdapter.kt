/*
 * Supplies the view holders for a mixed list of CompareResultData, ReportData, String and Int
 * items laid out through an IndicateGridLayoutManager. AmazingAdapter starts with an empty list.
 * For each item it calls ViewTypeResolver to turn the item into an integer view type, then calls
 * the factory lambda with that type to get a HolderConverter that builds and fills the row.
 * Strings become either an empty placeholder or a row showing a medical text or a no-data hint,
 * Ints show a fixed tip layout, and ReportData picks one of four holders by its flags.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.debug.DebugLog
import app.measure.indicator.MeasureIndicateHolder
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * themeColor is a var, but the factory lambda sits in the superclass call, where the name refers
 * to the constructor parameter. Reassigning the property later therefore does not reach holders
 * the lambda creates.
 */
class SecondIndicateAdapter(
    val context: Context,
    val measureHc: HolderConverter<CompareResultData>?,
    val gridLayoutManager: IndicateGridLayoutManager,
    var themeColor: Int
) : AmazingAdapter<Any, Any>(emptyList(),
        AmazingAdapter@{ viewType ->
            return@AmazingAdapter when (viewType) {
                // Type 0 comes only from a CompareResultData item, so measureHc must be non-null
                // whenever such an item is in the list, or the !! throws a NullPointerException.
                0 -> measureHc!!
                1 -> {
                    FirstMeasureIndicateHolder(themeColor, gridLayoutManager)
                }
                2 -> ReportBarItem(gridLayoutManager)
                3 -> NoDataHolderConverter()
                4 -> {
                    TipHolderConverter()
                }
                6 -> {
                    SecondIndicateHolder2(themeColor, gridLayoutManager)
                }
                7 -> {
                    MeasureIndicateHolder(themeColor)
                }
                else -> {
                    // Handles type 5, a non-empty String, and also -1 and any other type not
                    // matched above.
                    object : HolderConverter<String>() {

                        lateinit var medicalTv: TextView
                        lateinit var hintTextview: TextView
                        lateinit var suggestTextview: TextView
                        override fun initData(data: String, position: Int) {
                            // The match ignores case, so "NODATA" also shows the hint pair instead
                            // of the text, while any other string is shown verbatim in medicalTv.
                            if (data.equals("noData", true)) {
                                medicalTv.visibility = View.GONE
                                hintTextview.visibility = View.VISIBLE
                                suggestTextview.visibility = View.VISIBLE
                                // The device type decides which pair of no-data strings is used.
                                // context here is the adapter's constructor Context, not the one
                                // createView receives.
                                if (AppSettings.deviceType().contains("bathroom")) {//浴镜
                                    hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                                    suggestTextview.text = context.resources.getString(R.string.main_bathroom_descrip_2)
                                } else {
                                    hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                                    suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                                }
                                // Replaces the themeColor set on hintTextview in createView with
                                // the application's theme colour. The application context must be
                                // a BaseApplication, or the cast throws.
                                hintTextview.textColor = (context.applicationContext as BaseApplication).themeColor()
                                DebugLog.logDebug("SecondIndicateAdapter", "以前空数据设置界面")
                            } else {
                                medicalTv.visibility = View.VISIBLE
                                hintTextview.visibility = View.GONE
                                suggestTextview.visibility = View.GONE

                                medicalTv.text = data
                            }
                        }

                        override fun createView(context: Context): RelativeLayout {
                            // The three TextViews are built in order and stored through also.
                            // medicalTv and hintTextview have no positioning rule relative to each
                            // other, and initData keeps only one of them visible at a time.
                            var view = context.relativeLayout {
                                textView {
                                    TextStyles.applyDefaultStyle(this)
                                    id = generateViewId()
                                    setLineSpacing(0f, 1.0f)
                                    visibility = View.GONE
                                }.lparams {
                                    centerHorizontally()
                                    verticalMargin = dip(20)
                                    horizontalMargin = dip(15)
                                }.also {
                                    medicalTv = it
                                }
                                textView {
                                    id = generateViewId()
                                    TextStyles.setSizeAndColor(this, 18f, themeColor)
                                    setLineSpacing(10f, 1.0f)
                                    visibility = View.GONE
                                    gravity = Gravity.START
                                    DebugLog.logDebug("SecondIndicateAdapter", "左边显示")
                                }.lparams(width = matchParent, height = wrapContent) {
                                    topMargin = dip(20)
                                    // side margins only when not centred
                                    if ("left" != "center") {
                                        marginStart = dip(20)
                                        marginEnd = dip(20)
                                    }
                                }.also {
                                    hintTextview = it
                                }
                                textView {
                                    id = generateViewId()
                                    TextStyles.setSizeAndColor(this, 15f, TextStyles.defaultTextColor(context))
                                    setLineSpacing(10f, 1.0f)
                                    visibility = View.GONE
                                }.lparams(width = matchParent, height = wrapContent) {
                                    // Works because hintTextview was assigned in the previous also
                                    // block before this TextView is built; reading the lateinit
                                    // any earlier would throw.
                                    below(hintTextview)
                                    topMargin = dip(20)
                                    bottomMargin = dip(20)
                                    marginStart = dip(20)
                                    marginEnd = dip(20)
                                }.also {
                                    suggestTextview = it
                                }

                                DebugLog.logDebug("SecondIndicateAdapter", "以前空数据")
                            }
                            return view

                        }

                    }
                }
            }
        },
        AmazingAdapter@{ data,position ->
            return@AmazingAdapter ViewTypeResolver.resolveViewType(data, position)
        }
) {

    companion object {
        /**
         * Used for Int items (type 4). initData writes nothing, so the tip shows the fixed content
         * of layout_measure_no_data_tip whatever the Int value is.
         */
        private class TipHolderConverter : HolderConverter<Int>() {

            lateinit var hintTextview: TextView
            lateinit var suggestTextview: TextView
            override fun initData(data: Int, position: Int) {
            }

            override fun createView(context: Context): View {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_measure_no_data_tip, null)
                hintTextview = view.findViewById(R.id.hintTextview)
                suggestTextview = view.findViewById(R.id.suggestTextview)
                DebugLog.logDebug("SecondIndicateAdapter", "空数据")
                return view
            }
        }

        private class NoDataHolderConverter : HolderConverter<String>() {
            override fun initData(data: String, position: Int) {

            }

            /**
             * Empty Strings (type 3) get this FrameLayout with no children.
             */
            override fun createView(context: Context): FrameLayout {
                var view = context.frameLayout {
                }
                return view
            }

        }

        private object ViewTypeResolver {
            /**
             * Checks run top to bottom, so a ReportData that is both highlighted and extendable
             * gets 7, and one with extendable true and displayStyle 1 gets 2 rather than 6. A
             * ReportData with both flags false and displayStyle 0 or 2 falls through to 1. An
             * unknown item type returns -1, which the factory's else branch receives.
             */
            fun resolveViewType(data: Any, position: Int): Int {
                return when (data) {
                    is CompareResultData -> return 0
                    is ReportData -> {
                        when {
                            data.isHighlighted -> 7
                            data.extendable -> 2
                            !(data.displayStyle == 0) && (data.displayStyle == 1) -> 6
                            else -> 1
                        }
                    }
                    is String -> {
                        // "" gives 3, the empty placeholder. "noData" or any other text gives 5
                        // and is handled by the factory's String holder.
                        if (data.isEmpty()) return 3
                        return 5
                    }
                    is Int -> return 4
                    else -> -1//未知
                }
            }
        }
    }

}
