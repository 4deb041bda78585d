/*
 * Builds and fills one detail row of a report shown under a grid of indicator cells. createView
 * builds a light-grey RelativeLayout holding a white strip with a triangle pointer, an icon with
 * caption, a bar view and a text line, and stores each view in the lateinit fields. initData reads
 * those fields, so createView must have run first; it moves the pointer under the clicked grid
 * column and then chooses which views are visible from the data.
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
import app.ui.anko.textStyleName
import app.ui.anko.textStyleValue
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The layout manager is read again on every bind, so the pointer follows the latest click in the
 * grid rather than the click at creation time.
 */
class ReportItemUi(val indicateGridLayoutManager:IndicateGridLayoutManager):HolderConverter<ReportData>() {
    lateinit var triangleIv: ImageView
    lateinit var bodyShapeIv:ImageView
    lateinit var bodyShapeTv:TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv:TextView


    override fun initData(data: ReportData, pos: Int) {
        // Taking the click index modulo the span count gives the clicked column, for example index
        // 4 with 3 spans gives column 1.
        val selectedIdx = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        val cellWith = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        // The margin centres the pointer in its column: with a 1080 px screen and 3 spans each
        // cell is 360, so column 1 with a 20 px drawable gives 360 + 180 - 10 = 530.
        val left = selectedIdx * cellWith + cellWith / 2 - triangleIv.drawable.intrinsicWidth / 2
        // New params are set on each bind, so the margin from a previous bind never carries over.
        triangleIv.layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent).apply {
            marginStart = left
        }
        // Without a report, only the text line is shown, whatever the indicator type.
        if(!data.hasReport){
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.description
        }else{
            // An indicator type not listed below, such as 18, changes no visibility, so the views
            // stay as the previous bind left them.
            when(data.indicatorType){
                // Type 0 is the only type that shows the icon and caption pair, and it hides both
                // the bar and the text line.
                0->{
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE
                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description
                }

               1,17-> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
                2 ->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    // A value of exactly zero hides the bar and leaves only the text.
                    if(data.value==0.0f){
                        //用户达到的数值为0
                        reportBarView.visibility = View.GONE
                        reportItemTv.visibility = View.VISIBLE
                        reportItemTv.text = data.description
                    }else{
                        reportBarView.visibility = View.VISIBLE
                        reportItemTv.visibility = View.VISIBLE
                        reportBarView.setData(data)
                        reportItemTv.text = data.description
                    }
                 }
                3,4,5,6,7,8,9,10,11,12,13,14,15,16,19,20,21,22,23,24
                -> {
                     bodyShapeIv.visibility = View.GONE
                     bodyShapeTv.visibility = View.GONE
                     reportItemTv.visibility = View.VISIBLE
                     // The bar is shown only when boundaries exist; the text line is shown either
                     // way.
                     if(data.boundaries!=null){
                         reportBarView.visibility = View.VISIBLE
                         reportBarView.setData(data)
                     }else{
                         //没有范围数据
                         reportBarView.visibility = View.GONE
                     }
                     reportItemTv.text = data.description
                     CompareResultData().bmiDif = 30f
                }
            }
        }
    }

    override fun createView(context: Context) = with(context) {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
            backgroundColor = 0xFFF4F4F4.toInt()
            setPaddingRelative(0, 0, 0, dip(15))

            // The strip gets an id so that the icon and the bar can be placed below it.
            val triangleLayout = relativeLayout {
                id = generateViewId()
                backgroundColor = Color.WHITE
                triangleIv = imageView {
                    imageResource = R.drawable.top_triangle
                }

            }.lparams(width = matchParent)

            bodyShapeIv = imageView{
                id = generateViewId()
            }.lparams(){
                below(triangleLayout)
                marginStart = dip(30)
                topMargin = dip(15)
            }

            // This caption has no below rule, so only fixed margins from the parent's top-start
            // place it, to the right of the icon's 30 dp start.
            bodyShapeTv = textView(){
                id = generateViewId()
                textStyleName()
            }.lparams(){
                marginStart = dip(70)
                topMargin = dip(40)
            }
            // The bar view is built by its constructor rather than by an Anko builder, so it is
            // not attached until addView below.
            reportBarView = NewReportBarView(context).apply {
                id = generateViewId()
                setPaddingRelative(0, dip(25), 0, 0)
                // sets the gravity of the enclosing layout
                this@relativeLayout.gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = matchParent, height = dip(70)) {
                below(triangleLayout)
                topMargin = dip(15)
            }
            addView(reportBarView)

            reportItemTv = textView() {
                id= generateViewId()
                textStyleValue()
            }.lparams(){
                horizontalMargin = dip(10)
                centerHorizontally()
                // The text line is anchored under the bar, so its vertical place depends on the
                // bar's 70 dp height.
                below(reportBarView)
                this@lparams.topMargin = dip(5)
            }

        }

    }

}
