/*
 * Binds a list of items to row views chosen by type. The adapter starts with an empty list and
 * hands two function references to its base class. ItemViewTypeResolver.resolveViewType maps each
 * item to a type number, and HolderFactory.createHolder builds the holder for that number.
 * ReportData items go to one of three holder classes. Anything else gets type -1 and falls to an
 * inline holder that shows either a title or a no-data hint with a suggestion.
 */
package app.measure.indicate

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.debug.DebugLog
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * themeColor is read once, when HolderFactory is built here, so assigning themeColor later does
 * not reach holders made by that factory.
 */
class PhysicalIndicateAdapter(val context: Context, val gridLayoutManager: IndicateGridLayoutManager, var themeColor: Int) : AmazingAdapter<Any, Any>(emptyList(), HolderFactory(themeColor, gridLayoutManager, context)::createHolder, ItemViewTypeResolver::resolveViewType) {

    /**
     * Keeps the values each holder constructor needs, so that createHolder can be passed on as a
     * plain function of the view type.
     */
    private class HolderFactory(private val themeColor: Int, private val gridLayoutManager: IndicateGridLayoutManager, private val context: Context) {

        /**
         * Type numbers must match those from resolveViewType. Types 1, 2 and 6 pick the ReportData
         * holders, and every other number, including -1, yields the inline String holder below.
         */
        fun createHolder(viewType: Int): HolderConverter<out Any> {
            return when (viewType) {
                1 -> FirstMeasureIndicateHolder(themeColor,gridLayoutManager)
                2 -> ReportItemHolder(gridLayoutManager)
                6 -> SecondMeasureIndicateHolder(themeColor,gridLayoutManager)
           else ->{ object :HolderConverter<String>(){

               /**
                * These three views are assigned in createView, which has to run before initData
                * touches them.
                */
               lateinit var hintTextview: TextView
               lateinit var medicalTv: TextView//标题文本
               lateinit var suggestTextview: TextView
               override fun initData(data: String, position: Int) {
                   // The comparison ignores case, so "noData" and "NODATA" both hide the title and
                   // show the hint and suggestion texts.
                   if (data.equals("noData", true)) {
                       medicalTv.visibility = View.GONE
                       hintTextview.visibility = View.VISIBLE
                       suggestTextview.visibility = View.VISIBLE
                       hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                       // The hint colour set here is the application's theme colour, replacing the
                       // themeColor applied in createView.
                       hintTextview.textColor = (context.applicationContext as BaseApplication).getThemeColor()
                       suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                       DebugLog.logDebug("SecondIndicateAdapter", "以前空数据设置界面")
                   } else {
                       // Both branches set all three visibilities, so what the view shows depends
                       // only on the current data and not on what was bound before.
                       medicalTv.visibility = View.VISIBLE
                       hintTextview.visibility = View.GONE
                       suggestTextview.visibility = View.GONE
                       medicalTv.text = data
                   }
               }



               /**
                * All three text views start hidden, and initData decides which of them appear.
                */
               override fun createView(context: Context): RelativeLayout {
                   return context.relativeLayout {
                           medicalTv = textView {
                                    TextStyles.applyDefaultStyle(this)
                               id = generateViewId()
                                    setLineSpacing(0f, 1f)
                                   visibility = View.GONE
                               }.lparams {
                               centerHorizontally()
                               verticalMargin = dip(20)
                               horizontalMargin = dip(15)
                           }

                               hintTextview = textView{
                               // The id is needed because suggestTextview positions itself below
                               // this view by its id.
                               id = generateViewId()
                                   TextStyles.applyTextStyle(this, 18f, themeColor)
                                   setLineSpacing(10f, 1f)
                                   visibility = View.GONE
                                    gravity = Gravity.START
                                   DebugLog.logDebug("SecondIndicateAdapter","左边显示")
                               }.lparams(width = matchParent, height = wrapContent) {
                                   topMargin = dip(70)
                                   if ("left" != "center")
                                       marginStart = dip(30)
                               }
                           //描述
                               suggestTextview = textView {
                               id = generateViewId()
                               TextStyles.applyTextStyle(this, 15f, TextStyles.defaultTextColor(context))
                                   setLineSpacing(10f, 1f)
                                   visibility = View.GONE
                               }.lparams(width = matchParent, height = wrapContent) {
                               below(hintTextview)
                               topMargin = dip(40)
                               marginStart = dip(30)
                           }

                       backgroundColor = context.resources.getColor(R.color.color_gray_f2f2f2)
                           DebugLog.logDebug("SecondIndicateAdapter","以前空数据")

                       }
               }

           }
           }
            }
        }
    }
    /**
     * ItemViewType提供器
     */
    private object ItemViewTypeResolver {
        /**
         * The extendable flag is checked first, so an extendable ReportData is type 2 whatever its
         * displayStyle. Otherwise displayStyle 1 gives 6, and any other value, such as 0 or 5,
         * gives 1. Items that are not ReportData get -1.
         */
        fun resolveViewType(data: Any, position: Int) = when (data) {
            is ReportData -> when {
                data.extendable -> {
                    2
                }
                (data.displayStyle == 0) ->
                    1//第一次
                (data.displayStyle == 1) ->
                    6//第二次
                else -> 1//第一次
            }
            else -> -1
        }
    }
}
