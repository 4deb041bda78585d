/*
 * Builds and fills a detail row that shows one report entry beneath an indicator grid, with a
 * triangle pointing up at the grid cell last tapped. createView assembles the row once and stores
 * its child views in late-initialised fields. initData then reads those fields, so createView must
 * run first. initData places the triangle from the grid manager's click index and span count, then
 * picks which views to show from the entry's report flag, indicator type and value.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.relativeLayout

/**
 * The grid manager is read on every bind, so the triangle follows whatever cell was clicked most
 * recently, not the position passed in.
 */
class ReportItemHolder(val indicateGridLayoutManager: IndicateGridLayoutManager) :
    HolderConverter<ReportData>() {
    /**
     * These are assigned only inside createView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView
    lateinit var triangleIv: ImageView
    override fun initData(data: ReportData, position: Int) {
        //将这个三角形定位到下面的item中去
        val column = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        val itemW = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        val targetX = column * itemW + itemW / 2
        val triangleW = triangleIv.drawable.intrinsicWidth
        triangleIv.layoutParams = RelativeLayout.LayoutParams(
            wrapContent,
            wrapContent
        ).apply {
            marginStart = targetX - triangleW / 2
        }




        // Without a report, only the description text is shown, whatever the indicator type.
        if (!data.hasReport) {
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.description
            return
        } else {

            // A type missing from every branch changes no visibility, so the views keep whatever
            // state they last had.
            when (data.indicatorType) {
                0 -> {
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE

                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description

                }
                //纯文字的展示
                17, 1 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
                2 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    // A value of exactly 0 hides the bar and leaves only the text, so an empty bar
                    // is never drawn for this type.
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
                //大柱形图
                3, 21, 22, 4, 6, 5, 8, 7, 9, 10, 11, 12, 13, 14, 15, 16, 19, 20, 23 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE
                    reportBarView.setData(data)
                    reportItemTv.text = data.description
                    CompareResultData().bmiDif = 30f
                }

            }
        }
    }


    override fun createView(context: Context): RelativeLayout {

        return context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
            backgroundColor = 0xfff4f4f4.toInt()
            // The bottom padding of 15dp lets the grey background show as a gap below the row.
            setPaddingRelative(0, 0, 0, dip(15))
            val topLayout = relativeLayout {
                // Generated ids let the below() rules that follow refer to topLayout.
                id = generateViewId()
                backgroundColor = 0xffffffff.toInt()
                triangleIv = imageView(R.drawable.top_triangle) {
                }
            }.lparams(width = matchParent, height = wrapContent)

            bodyShapeIv = imageView {
                id = generateViewId()
            }.lparams {
                below(topLayout)
                marginStart = dip(30)
                topMargin = dip(15)
            }
            bodyShapeTv = textView {
                id = generateViewId()
                TextStyles.applyBodyShapeStyle(this)
            }.lparams {
                // This text has no below() rule, so it sits 40dp from the parent's top rather than
                // under topLayout.
                marginStart = dip(70)
                topMargin = dip(40)
            }
            // This view is built with its constructor rather than the layout DSL, so it is not
            // attached until the explicit addView call.
            reportBarView = NewReportBarView(context).apply {
                id = generateViewId()
                setPaddingRelative(0, dip(25), 0, 0)
                // resolves to the enclosing layout's gravity
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = matchParent, height = dip(70)) {
                below(topLayout)
                topMargin = dip(15)
            }
            addView(reportBarView)
            reportItemTv = textView {
                id = generateViewId()
                TextStyles.applyReportItemStyle(this)
            }.lparams(width = wrapContent, height = wrapContent) {
                // margin sets all four sides to 10dp first, and the next two lines then override
                // the start to 20dp and the top to 5dp. If the order were reversed, both overrides
                // would be lost.
                margin = dip(10)
                below(reportBarView)
                marginStart = dip(20)
                topMargin = dip(5)
            }
        }
    }
}
