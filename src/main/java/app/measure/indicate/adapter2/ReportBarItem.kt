/*
 * Builds and fills the expanded detail row that appears inside the indicator grid. createView
 * assembles the views: a grey root, a white strip holding a triangle arrow, an icon and title
 * pair, a bar chart, and a description text. initData slides the arrow under the grid column held
 * in the layout manager's lastClickIndex. It then chooses which of the four content views are
 * visible from hasReport and indicatorType. createView must run before initData, because initData
 * writes to lateinit views that only createView assigns, and reading them earlier throws.
 */
package app.measure.indicate.adapter2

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
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * gridLayoutManager is read on every bind, so the arrow follows whatever column was last clicked
 * when initData runs.
 */
class ReportBarItem(val gridLayoutManager: IndicateGridLayoutManager): HolderConverter<ReportData>() {


    //箭头
    lateinit var triangleIv: ImageView

    //非数值指标图标
    lateinit var bodyShapeIv: ImageView

    //非数值指标标题
    lateinit var bodyShapeTv: TextView

    //数值指标图表
    lateinit var reportBarView: NewReportBarView

    lateinit var reportItemTv: TextView


    override fun initData(data: ReportData, position: Int) {
        // spanCount must be nonzero, or both the division and the modulo below throw.
        val spanCount = gridLayoutManager.spanCount
        //单个item宽度
        val itemWidth = DensityUtils.screenWidth/spanCount

        //列
        val column = gridLayoutManager.lastClickIndex%spanCount

        // The arrow's centre is placed at the centre of its column. Example: a 1080 px screen with
        // 4 columns gives itemWidth 270 (integer division). lastClickIndex 6 gives column 2. A 30
        // px arrow then gets 2*270+135-15 = 660.
        val marginStart = column*itemWidth+itemWidth/2-triangleIv.drawable.intrinsicWidth/2

        // The fresh params must be RelativeLayout params because the arrow's parent is a
        // RelativeLayout. They replace the arrow's earlier params, so the start margin is the only
        // thing positioning it.
        triangleIv.layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent).apply {
            this.marginStart = marginStart
        }

        // Every branch below sets the visibility of all four content views. Visibility left over
        // from an earlier bind of the same views therefore never carries into this one.
        if(!data.hasReport){
            //没有报告
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE

            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE

            reportItemTv.text = data.description
        }else{
            // Type 0 shows the icon and title. Types 1 and 17 show only text. Type 2 shows the bar
            // only for a nonzero value. Types 3–16 and 19–23 always show the bar. Any other type,
            // such as 18 or 24, falls to text only.
            when(data.indicatorType){
                //体型
                0->{
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE

                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE

                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description
                }
                1,17->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE

                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE

                    reportItemTv.text = data.description
                }
                2->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE

                    // This is an exact float comparison, so only a value of exactly 0 hides the
                    // bar.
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
                in 3..16, in 19..23->{
                    //数值指标
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE

                    reportBarView.setData(data)
                    reportItemTv.text = data.description
                    CompareResultData().bmiDif = 30f
                }
                else->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
            }
        }
    }

    /**
     * Views are given generated ids wherever a sibling anchors to them with below().
     */
    override fun createView(context:Context):RelativeLayout {
        return context.relativeLayout {
            val rl = this
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
            // The grey root shows through under and around the white strip, and the bottom padding
            // adds 15dp of grey below the content.
            backgroundColor = 0xFFF4F4F4.toInt()
            setPaddingRelative(0,0,0,dip(15))

            // rl1 needs an id because the icon and the chart both position themselves below it.
            val rl1 = relativeLayout {
                id = generateViewId()
                backgroundColor = Color.WHITE
                triangleIv = imageView{
                    imageResource = R.drawable.top_triangle
                }
            }.lparams(matchParent, ViewGroup.LayoutParams.WRAP_CONTENT)

            //非数值
            bodyShapeIv = imageView{
                id = generateViewId()
            }.lparams(wrapContent, wrapContent){
                below(rl1)
                marginStart = dip(30)
                topMargin = dip(15)
            }

            // The title has no below() rule, so it sits 40dp from the root's top and 70dp from the
            // start, independent of the strip's height.
            bodyShapeTv = textView{
                id = generateViewId()
                TextStyles.applyTitleStyle(this)
            }.lparams(wrapContent, wrapContent){
                marginStart = dip(70)
                topMargin = dip(40)
            }

            //图表
            reportBarView = NewReportBarView(context).apply {
                id = generateViewId()
                setPaddingRelative(0,dip(25),0,0)
                // rl points to the outer layout, so this sets the root's gravity, not the chart's.
                rl.gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(matchParent, dip(70)){
                below(rl1)
                topMargin = dip(15)
            }
            addView(reportBarView)

            reportItemTv = textView{
                id = generateViewId()
                TextStyles.applySubtitleStyle(this)
            }.lparams(wrapContent, wrapContent){
                // verticalMargin sets both top and bottom margins to 10dp, and the topMargin line
                // below then overrides the top. The result is 5dp above and 10dp below.
                verticalMargin = dip(10)
                below(reportBarView)
                marginStart = dip(20)
                marginEnd = dip(20)
                topMargin = dip(5)
            }
        }
    }

}
