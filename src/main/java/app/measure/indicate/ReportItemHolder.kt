/*
 * Builds and fills a detail panel for one ReportData entry, with a pointer triangle aligned under
 * a column of an IndicateGridLayoutManager grid. createView must run first: it is what assigns the
 * five lateinit views. initData then moves the triangle to the last clicked column and picks which
 * views to show from hasReport, indicatorType and value. The views shown are the body-shape icon
 * and text, the bar view, or the description text.
 */
package app.measure.indicate

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.report.model.ReportData
import app.ui.anko.applyTitleStyle
import app.ui.anko.applyValueStyle
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class ReportItemHolder(val indicateGridLayoutManager:IndicateGridLayoutManager): HolderConverter<ReportData>() {
   /**
    * These lateinit views are assigned only inside createView, so reading them in initData before
    * createView has run throws UninitializedPropertyAccessException.
    */
   lateinit var triangleIv:ImageView
    lateinit var bodyShapeIv:ImageView
    lateinit var bodyShapeTv:TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv:TextView
    override fun initData(data: ReportData, position: Int) {
        // Modulo by spanCount turns the grid index of the last clicked cell into its column number
        // within its row.
        val lastClickPos = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        val itemWidth = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        // All values are Int, so the divisions truncate. For example, screenWidth 1080, spanCount
        // 4, lastClickIndex 6 and a 30px drawable give column 2 and itemWidth 270, so the margin
        // is 540 + 135 - 15 = 660, centring the triangle under that column.
        val triangleMarginLeft = lastClickPos * itemWidth + itemWidth / 2- triangleIv.drawable.intrinsicWidth/2
        // A fresh LayoutParams replaces the one set in createView. Only the start margin is set,
        // so the triangle sits at the top-start of its white strip.
        val layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        layoutParams.marginStart = triangleMarginLeft
        triangleIv.layoutParams = layoutParams

        // Every branch below assigns all four visibilities, so what is shown never depends on what
        // an earlier call left behind.
        if (!data.hasReport) {
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.description
        } else {
            when (data.indicatorType) {
                ///身体形态
                0 -> {
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE
                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description
                }
                //标题
                1 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
                //数字和标题
                2 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    // Only an exact 0f value hides the bar. Any other value, including a negative
                    // one, is passed to setData.
                    if (data.value == 0f) {
                        reportBarView.visibility = View.GONE
                        reportItemTv.visibility = View.VISIBLE
                        reportItemTv.text = data.description
                    } else {
                        reportBarView.visibility = View.VISIBLE
                        reportItemTv.visibility = View.VISIBLE
                        reportBarView.setData(data)
                        reportItemTv.text = data.description
                    }
                }
                //进度条
                in 3..16, in 19..23 ->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE
                    reportBarView.setData(data)
                    reportItemTv.text = data.description
                    val compareResultData = CompareResultData()
                    compareResultData.bmiDif = 30F
                }
                else -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
            }
        }
    }
    override fun createView(context:Context): RelativeLayout {
        val relativeLayout = with(context){
            relativeLayout {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
                // The ARGB literal exceeds Int range, so it is a Long and needs toInt() to become
                // a colour int.
                backgroundColor = 0xfff4f4f4.toInt()
                setPaddingRelative(0, 0, 0, dip(15))
                ///上面的倒三角
               val triangleLayout = relativeLayout {
                   // Generated ids let the RelativeLayout rules below refer to this strip.
                   id = generateViewId()
                   backgroundColor = Color.WHITE
                   triangleIv = imageView(R.drawable.top_triangle) {

                   }
               }.lparams(matchParent)

                ///图标
                bodyShapeIv = imageView {
                    id = generateViewId()
                }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    below(triangleLayout)
                    marginStart = dip(30)
                    topMargin = dip(15)
                }
                ///文字
                bodyShapeTv = textView {
                    id = generateViewId()
                    applyTitleStyle()
                }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // No below rule is set, so this text is placed from the parent's top-start and
                    // overlaps the area of the icon and bar.
                    marginStart = dip(70)
                    topMargin = dip(40)
                }

                ///进度条
                reportBarView = NewReportBarView(context).apply {
                    id = generateViewId()
                    setPaddingRelative(0, dip(25), 0, 0)
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchParent, dip( 70)) {
                    below(triangleLayout)
                    topMargin = dip(15)
                }
                addView(reportBarView)
                ///数字或者标题
                reportItemTv = textView {
                    id = generateViewId()
                    applyValueStyle()
                }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // verticalMargin sets both the top and bottom margins. The later topMargin
                    // assignment wins, leaving a top margin of 5dp and a bottom margin of 10dp.
                    verticalMargin = dip(10)
                    below(reportBarView)
                    marginStart = dip(20)
                    marginEnd = dip(20)
                    topMargin = dip(5)
                }
            }
        }
        return relativeLayout
    }
}
