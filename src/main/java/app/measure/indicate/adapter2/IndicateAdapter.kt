/*
 * Builds a list adapter that shows comparison results, report rows, blank spacers and no-data
 * notices in one list. The second lambda maps each item to a view type from its runtime class and
 * flags. The first lambda turns that view type into the HolderConverter that builds and fills the
 * row. The two lambdas must agree on the numbers: type 5 has no case of its own and is handled by
 * the final text converter. The adapter starts with an empty list.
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
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.CompareResultData
import app.measure.indicator.MeasureIndicateHolder
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import app.report.model.ReportData
import app.broadcast.generateViewId
import app.ui.anko.TextStyles
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * The constructor values go straight into the factory lambda. Inside the superclass call,
 * themeColor names the constructor parameter, so reassigning the themeColor property later does
 * not recolour converters this factory creates.
 */
class IndicateAdapter(
    val context: Context,
    val measureHc: HolderConverter<CompareResultData>?,
    val gridLayoutManager: IndicateGridLayoutManager,
    var themeColor: Int
) :
    AmazingAdapter<Any, Any>(listOf(),
        {
            /**
             * Maps a view type from the second lambda to its converter. Type 5 (non-empty text) is
             * served by the else branch.
             */
            when (it) {
                // Type 0 only comes from CompareResultData items. If measureHc was passed as null,
                // the !! throws a NullPointerException when this type is requested.
                0 -> measureHc!!
                // Types 1 and 2 are ordinary ReportData rows: 1 when not extendable, 2 when
                // extendable. Both get the shared grid layout manager.
                1 -> ReportValueItem(themeColor, gridLayoutManager)
                2 -> ReportItemUi(gridLayoutManager)
                // Type 3 is for an empty string. The row is a bare FrameLayout and initData
                // ignores its data, so it only takes up a blank row.
                3 -> object :
                    HolderConverter<String>() {
                    override fun initData(data: String, position: Int) {
                    }

                    override fun createView(context: Context): FrameLayout {
                        return context.frameLayout {}
                    }

                }

                // Type 4 is chosen for any Int item. The Int value itself is never read, because
                // both texts are fixed when the view is built.
                4 -> object : HolderConverter<Int>() {//暂无数据
                    override fun initData(data: Int, position: Int) {
                    }

                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView

                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            backgroundColor = Color.WHITE
                            // The headline sits 70dp from the top and the description 40dp below
                            // it, both indented 30dp from the start edge.
                            verticalLayout {
                                textView {
                                    id = generateViewId()
                                    TextStyles.applyBold(this, 18f, themeColor)
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(R.string.detection_nodata_contentText)
                                    typeface = (context.applicationContext as BaseApplication).getAppTypeface()
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(70)
                                    marginStart = dip(30)
                                }.also {
                                    hintTextview = it
                                }
                                textView {
                                    id = generateViewId()
                                    TextStyles.applyBold(this, 15f, TextStyles.getGrayTxtColor(context))
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(R.string.detection_nodata_description)
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }.also {
                                    suggestTextview = it
                                }
                            }.lparams(matchParent, wrapContent)
                        }
                    }

                }
                // Type 6 is for highlighted ReportData. Highlighting is checked before extendable,
                // so a highlighted row that is also extendable still gets this holder.
                6 -> MeasureIndicateHolder(themeColor)
                else -> object : HolderConverter<String>() {

                    // Builds three views that all start GONE, and initData decides which are
                    // shown. medicalTv and hintTextview carry no position rule, so both sit at the
                    // top left of the RelativeLayout, and initData shows only one of them at a
                    // time.
                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            textView {
                                TextStyles.applyBlod(this)
                                id = generateViewId()
                                setLineSpacing(0f, 1f)
                                visibility = View.GONE
                            }.lparams(wrapContent, wrapContent) {
                                horizontalMargin = dip(20)
                                verticalMargin = dip(15)
                            }.also {
                                medicalTv = it
                            }
                            textView {
                                id = generateViewId()
                                TextStyles.applyBold(this, 18f, themeColor)
                                setLineSpacing(10f, 1f)
                                visibility = View.GONE
                            }.lparams(wrapContent, wrapContent) {
                                topMargin = dip(70)
                                marginStart = dip(30)
                            }.also {
                                hintTextview = it
                            }
                            textView {
                                id = generateViewId()
                                TextStyles.applyBold(this, 15f, TextStyles.getGrayTxtColor(context))
                                setLineSpacing(10f, 1f)
                                visibility = View.GONE
                            }.lparams(wrapContent, wrapContent) {
                                // Keeps the description under the headline. This needs
                                // hintTextview to be assigned already, which the earlier also
                                // block does.
                                below(hintTextview)
                                topMargin = dip(40)
                                marginStart = dip(30)
                            }.also {
                                suggestTextview = it
                            }
                        }

                    }

                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView
                    lateinit var medicalTv: TextView

                    // Switches the row between a plain text line and a no-data notice. Each call
                    // sets the visibility of all three views, so none keeps its state from earlier
                    // data.
                    override fun initData(data: String, position: Int) {
                        // The marker is compared ignoring case, so "NODATA" also shows the notice.
                        // Any other text, e.g. "Normal", is shown as it is in medicalTv.
                        if (data.equals("noData", true)) {
                            medicalTv.visibility = View.GONE
                            hintTextview.visibility = View.VISIBLE
                            suggestTextview.visibility = View.VISIBLE
                            // When the configured device types include "bathroom", the notice uses
                            // the bathroom wording instead of the generic no-data texts.
                            if (AppSettings.getDeviceTypes().contains("bathroom")) { //换个文案
                                hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                                suggestTextview.text = context.resources.getString(R.string.main_bathroom_descrip_2)
                            } else {
                                hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                                suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                            }
                            // Only the headline gets the app typeface here. The description's
                            // typeface is not changed by initData.
                            hintTextview.typeface = (context.applicationContext as BaseApplication).getAppTypeface()
                        } else {
                            medicalTv.visibility = View.VISIBLE
                            hintTextview.visibility = View.GONE
                            suggestTextview.visibility = View.GONE
                            medicalTv.text = data
                        }
                    }
                }
            }
        }, { any: Any, pos: Int ->
            if (any is CompareResultData) {
                // The view type depends on the item's class and flags alone, and pos is not used.
                // CompareResultData gives 0.
                0
            } else if (any is ReportData) {
                // ReportData is tested in order: isHighlighted first (6), then extendable (2),
                // otherwise 1. For example, isHighlighted false with extendable true gives 2.
                if (any.isHighlighted) {
                    6
                } else {
                    if (any.extendable) {
                        2
                    } else {
                        1
                    }
                }
            } else if (any is String) {
                // Strings are split by length: "" gives 3, the blank row, and any other string,
                // including "noData", gives 5 for the text converter.
                if (any.length == 0) {
                    3
                } else {
                    5
                }
            } else if (any is Int) {
                // Any Int gives 4, the fixed no-data page, whatever its value.
                4
            } else {
                -1
            }
        }
    )
