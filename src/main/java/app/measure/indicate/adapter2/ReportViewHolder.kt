/*
 * Builds a grey report row for an indicator grid and fills it from a ReportData item. createView
 * builds the layout once with Anko and stores the child views in lateinit fields, so it has to run
 * before initData reads them. initData first moves a triangle pointer under the grid column that
 * was last clicked, using the shared layout manager's lastClickIndex and spanCount. It then shows
 * or hides the icon, caption, bar and title views according to hasReport and indicatorType.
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
import app.report.model.ReportData
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.broadcast.generateViewId
import app.ui.anko.applyCaptionStyle
import app.ui.anko.applyValueStyle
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
 * Holds the grid's layout manager so each bind can read which cell was clicked and how many
 * columns the grid has.
 */
class ReportViewHolder(val indicateGridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {

    /**
     * These views are assigned only in createView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportItemTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var triangleIv: ImageView
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv:TextView
    override fun initData(data: ReportData, position: Int) {


        // The pointer follows the last clicked cell, not this row's position, so the row must be
        // rebound after a click to move it.
        val currentIndex = indicateGridLayoutManager.lastClickIndex




        val spanCount = indicateGridLayoutManager.spanCount
        // Example: spanCount 3 and a click on index 4 give column 1.
        val columnIndex = currentIndex % spanCount
        // Center the triangle under the column of the clicked cell
        val cellWidth = DensityUtils.screenWidth / spanCount
        // Integer division drops spare pixels. With a 1080 px screen and 3 columns, cellWidth is
        // 360, so column 1 gives centerX 360 + 180 = 540.
        val centerX = columnIndex * cellWidth + cellWidth / 2
        // Half the drawable width is subtracted so the triangle's middle, not its start edge,
        // lands on centerX. A 40 px drawable gives marginStart 520.
        val offset = triangleIv.drawable.intrinsicWidth / 2

        // New params replace the old ones on each bind. With no alignment rule, the triangle sits
        // at the start of its strip, shifted only by marginStart.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)


        params.marginStart = centerX-offset



        triangleIv.layoutParams = params







        // Without a report, only the title is shown, whatever indicatorType is.
        if(!data.hasReport){
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
             reportItemTv.text = data.title
        }else{
            when (data.indicatorType) {
                // Type 0 shows an icon with a caption in place of the bar and title.
                0 -> {

                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE

                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.title

                }

                1, 17 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE

                    reportItemTv.text = data.title
                }

                2 -> {

                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE

                    // The exact float comparison means only a value of exactly zero hides the bar.
                    // Any other value draws it.
                    if (data.value == 0.0f) {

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

                // Types not listed here, such as 18, show only their title.
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE

                    reportBarView.setData(data)
                    reportItemTv.text = data.title

                    val compareResultData = CompareResultData()
                    compareResultData.bmiDif = 30F
                }
                else -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE

                    reportItemTv.text = data.title
                }
            }
        }
    }


    /**
     * Stacks the views in a RelativeLayout. The icon and bar are placed below the white triangle
     * strip, and the title below the bar.
     */
    override fun createView(context: Context): RelativeLayout =
            with(context) {
                val root = relativeLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                    backgroundColor = 0xFFF4F4F4.toInt()
                    // The generated id lets later siblings anchor below this strip.
                    val triangleLayout = relativeLayout{
                        id = generateViewId()
                        backgroundColor = Color.WHITE
                        triangleIv = imageView {
                            imageResource = R.drawable.top_triangle
                        }
                    }.lparams(matchParent)

                    bodyShapeIv = imageView {
                        id = generateViewId()
                    }.lparams{
                        below(triangleLayout)
                        marginStart = dip(30)
                        topMargin = dip(15)
                    }


                    // With no below rule, the caption is placed by its margins from the root's
                    // top-start corner rather than under the strip.
                    bodyShapeTv = textView {
                        id = generateViewId()
                        applyCaptionStyle()

                    }.lparams{
                        marginStart = dip(70)
                        topMargin = dip(40)
                    }


                    // The bar is built directly rather than through the DSL, so it is added by
                    // hand with addView.
                    reportBarView = NewReportBarView(context).apply {
                        id = generateViewId()
                        this.setPaddingRelative(0, dip(25), 0, 0)
                        // This sets the gravity of the enclosing RelativeLayout, not of the bar
                        // view.
                        this@relativeLayout.gravity = Gravity.CENTER_HORIZONTAL

                    }.lparams(matchParent, dip(70)) {
                        below(triangleLayout)
                        topMargin = dip(15)
                    }
                    addView(reportBarView)

                    reportItemTv = textView {
                        id = generateViewId()
                        applyValueStyle()

                    }.lparams {
                        below(reportBarView)
                        // margin sets all four sides to 10dp. The next three lines then override
                        // start, end and top, so only the bottom keeps 10dp.
                        margin = dip(10)
                        marginStart = dip(20)
                        marginEnd = dip(20)
                        topMargin = dip(5)

                    }
                }
                // Bottom padding keeps 15dp of the grey background below the title.
                root.setPaddingRelative(0, 0, 0, dip(15))
                root
            }
}
