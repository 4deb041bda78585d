/*
 * Builds and fills a detail panel that opens under a grid of indicator tiles. The panel has a
 * white strip whose triangle points at the tapped tile. Below it the panel shows one of three
 * things: a body-shape icon with a caption, a bar chart with a caption, or a caption alone.
 * createView must run first, because it assigns the lateinit views that initData then moves and
 * shows or hides. initData places the triangle from the layout manager's lastClickIndex and
 * spanCount, then picks the visible views from hasReport and indicatorType.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.report.model.ReportData
import app.ui.anko.textStyle
import app.ui.anko.textStyle2
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The layout manager is kept and read again on every bind, so the triangle follows the most recent
 * tap.
 */
class ReportItemHolder3(val indicateGridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {

    /**
     * These views are assigned only in createView, so calling initData before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var triangleIv: ImageView
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView

    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                // 0xFFF4F4F4 is too large for an Int literal, so it is written as a Long and
                // converted with toInt, which keeps the ARGB bits.
                backgroundColor = 0xFFF4F4F4L.toInt()
                setPaddingRelative(0, 0, 0, dip(15))

                // white strip holding the triangle pointer
                val topLayout = relativeLayout {
                    id = generateViewId()
                    backgroundColor = Color.WHITE


                    triangleIv = imageView {
                        imageResource = R.drawable.top_triangle
                    }
                }.lparams(width = matchParent)

                bodyShapeIv = imageView {
                    id = generateViewId()
                }.lparams {
                    below(topLayout)
                    marginStart = dip(30)
                    topMargin = dip(15)
                }

                // This view has no below rule, so its 40dp top margin is measured from the panel's
                // top edge rather than from the white strip.
                bodyShapeTv = textView {
                    id = generateViewId()
                    textStyle()
                }.lparams {
                    marginStart = dip(70)
                    topMargin = dip(40)
                }

                // The bar view is built outside the DSL, so the addView call below is what
                // attaches it to the panel.
                reportBarView = NewReportBarView(context).apply {
                    id = generateViewId()
                    setPaddingRelative(0, dip(25), 0, 0)
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchParent, dip(70)) {
                    below(topLayout)
                    topMargin = dip(15)
                }
                addView(reportBarView)

                reportItemTv = textView {
                    id = generateViewId()
                    textStyle2()

                }.lparams {
                    // margin sets all four sides to 10dp. The two lines after it override start
                    // and top, leaving 10dp only at end and bottom.
                    margin = dip(10)
                    below(reportBarView)
                    marginStart = dip(20)
                    topMargin = dip(5)
                }
            }
        }
    }

    /**
     * Runs on each bind. It rebuilds the triangle's layout params, then sets every panel view's
     * visibility for the listed types, so recycled rows do not keep stale state.
     */
    override fun initData(data: ReportData, position: Int) {

        // Example: spanCount 4 and lastClickIndex 6 give column 2. A width of 1080 gives w = 270,
        // so margin = 540 + 135 = 675, the centre of the third column.
        val col = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        val w = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        val margin = col * w + w / 2

        val drawable: Drawable = triangleIv.drawable
        // Centres the triangle on that point. With a 40-pixel-wide drawable, left = 675 - 20 =
        // 655. All of this is integer division.
        val left = margin - drawable.intrinsicWidth / 2
        triangleIv.layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent).apply {
            marginStart = left
        }
        // Without a report, only the caption is shown, whatever the indicatorType.
        if (!data.hasReport) {
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.title
            return
        }

        // A type not listed here, such as 18, changes no visibility, so the views keep whatever
        // state the previous bind left.
        when (data.indicatorType) {
            //身型
            0 -> {

                bodyShapeIv.visibility = View.VISIBLE
                bodyShapeTv.visibility = View.VISIBLE
                reportBarView.visibility = View.GONE
                reportItemTv.visibility = View.GONE
                bodyShapeIv.setImageResource(data.iconRes)
                bodyShapeTv.text = data.title

            }
            1 -> {

                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                reportBarView.visibility = View.GONE
                reportItemTv.visibility = View.VISIBLE
                reportItemTv.text = data.title


            }
            //数据为0时  显示文字
            2 -> {

                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                // An exact float comparison: only a value of exactly 0 hides the bar.
                if (data.value == 0f) {
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.title
                } else {
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE
                    reportBarView.setData(data)
                    reportItemTv.text = data.title
                }
            }

            17 -> {

                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                reportBarView.visibility = View.GONE
                reportItemTv.visibility = View.VISIBLE
                reportItemTv.text = data.title
            }

            // Every type in this list shows the bar filled from data, with the caption below it.
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23 -> {

                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                reportBarView.visibility = View.VISIBLE
                reportItemTv.visibility = View.VISIBLE
                reportBarView.setData(data)
                reportItemTv.text = data.title
                var reportData = CompareResultData()
                reportData.bmiDif = 30f
            }

        }
    }
}
