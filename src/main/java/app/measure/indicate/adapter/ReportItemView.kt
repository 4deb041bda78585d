/*
 * Builds and binds one report card shown under a grid of indicators. createView assembles a white
 * rounded card holding a triangle pointer, a body-shape icon and caption, a bar view and a
 * description text, and stores each child in a lateinit field. initData reads those fields, so it
 * must only run after createView. Binding first moves the triangle under the column last clicked
 * in the grid layout manager, then picks which children are visible from hasReport, indicatorType,
 * value and boundaries.
 */
package app.measure.indicate.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.ViewIDGenerator
import app.report.model.ReportData
import app.ui.anko.TextStyles
import app.ui.drawable.DrawableUtils
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * Converts one ReportData into the card; the layout manager is only read for lastClickIndex and
 * spanCount, to place the pointer.
 */
class ReportItemView(val indicateGridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    /**
     * These lateinit fields are assigned inside createView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var triangleIv: ImageView
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView
    lateinit var reportItemRl: RelativeLayout

    override fun initData(data: ReportData, position: Int) {
        // Points the triangle at the centre of the clicked grid column
        val itemIndex = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        // Integer division of the screen width, e.g. 1080 / 3 = 360 px per column.
        val itemWidth = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        // Column start plus half a column minus half the triangle, e.g. 1 * 360 + 180 - 20 = 520
        // px for a 40 px wide drawable.
        val triLeftMargin = itemIndex * itemWidth + itemWidth / 2 - triangleIv.drawable.intrinsicWidth / 2
        // Fresh params on every bind, so a margin from an earlier bind of a reused view does not
        // carry over.
        val triangleParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        triangleParams.setMarginStart(triLeftMargin)
        triangleIv.layoutParams = triangleParams

        // Each branch sets the visibility of the children it touches because the view is reused;
        // indicator types not listed in the when, such as 17 or 18, change nothing and keep the
        // previous bind's visibilities.
        if (data.hasReport) {
            when (data.indicatorType) {
                // Type 0 shows only the body-shape icon and its caption.
                0 -> {
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE

                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description
                }

                1 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE

                    reportItemTv.text = data.description
                }
                2 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    // Exact float comparison: only a value of exactly 0 drops the bar and leaves
                    // the description alone.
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
                // For these types the description is always shown, and the bar only when
                // boundaries are present.
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
                19, 20, 21, 22, 23 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    if (data.boundaries != null) {

                        reportBarView.visibility = View.VISIBLE

                        reportBarView.setData(data)
                    } else {
                        reportBarView.visibility = View.GONE
                    }
                    reportItemTv.text = data.description
                    CompareResultData().bmiDif = 30f

                }

            }
        } else {
            // Without a report, type 2 hides every child so only the pointer and padding remain;
            // any other type shows just the description.
            if (data.indicatorType == 2) {
                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                reportBarView.visibility = View.GONE
                reportItemTv.visibility = View.GONE
            } else {
                bodyShapeIv.visibility = View.GONE
                bodyShapeTv.visibility = View.GONE
                reportBarView.visibility = View.GONE
                reportItemTv.visibility = View.VISIBLE
                reportItemTv.text = data.description
            }
        }
    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            backgroundColor = TextStyles.pageBackgroundColor(context)

            reportItemRl = relativeLayout {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
                backgroundColor = Color.WHITE
                setPaddingRelative(0, 0, 0, dip(15))
                // This drawable replaces the plain white background set just above, giving 15 px
                // rounded corners.
                backgroundDrawable = DrawableUtils.cornerRadiiDrawable(Color.WHITE, 15f, 15f, 15f, 15f)

                // The generated id lets siblings anchor to this row with below(triangleRl), since
                // RelativeLayout rules refer to ids.
                val triangleRl = relativeLayout {
                    id = ViewIDGenerator.generateViewId()
                    backgroundColor = Color.WHITE
                    triangleIv = imageView {
                        imageResource = R.drawable.top_triangle
                        setColorFilter(Color.WHITE)
                    }
                }.lparams(width = matchParent)

                bodyShapeIv = imageView {
                    id = ViewIDGenerator.generateViewId()
                }.lparams {
                    below(triangleRl)
                    marginStart = dip(30)
                    topMargin = dip(15)
                }

                bodyShapeTv = textView {
                    id = ViewIDGenerator.generateViewId()
                    TextStyles.styleBodyShapeText(this)
                }.lparams {
                    // No below rule here, so the caption is placed from the card's top, 40 dp down
                    // and 70 dp in, beside the icon.
                    marginStart = dip(70)
                    topMargin = dip(40)
                }

                // Built outside the Anko DSL, so it is added explicitly with addView after its
                // layout params are set.
                reportBarView = NewReportBarView(context).apply {
                    id = ViewIDGenerator.generateViewId()
                    setPaddingRelative(0, dip(25), 0, 0)
                    // The bar view has no gravity, so this sets the enclosing card's gravity
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(width = matchParent, height = dip(50)) {
                    below(triangleRl)
                    topMargin = dip(15)
                }
                addView(reportBarView)

                reportItemTv = textView {
                    id = ViewIDGenerator.generateViewId()
                    TextStyles.styleReportItemText(this)
                }.lparams {
                    // verticalMargin sets top and bottom to 10 dp; the later topMargin then
                    // overrides only the top to 5 dp, so the order matters.
                    verticalMargin = dip(10)
                    // When the bar is GONE, RelativeLayout follows the bar's own below rule, so
                    // the text sits under the triangle row instead.
                    below(reportBarView)
                    marginStart = dip(20)
                    topMargin = dip(5)
                }
            }.lparams {
                marginStart = dip(8)
                marginEnd = dip(8)
            }
        }
    }
}
