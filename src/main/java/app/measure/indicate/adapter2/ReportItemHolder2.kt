/*
 * Builds and fills one report detail card that sits under a grid of indicators. createView builds
 * a row holding a triangle pointer above a white rounded card, and stores the card's icon,
 * caption, bar and text views in lateinit fields. initData then moves the triangle under the
 * clicked column and chooses which of those views show, based on the ReportData it gets.
 * createView has to run before initData, because initData reads every one of those fields.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView

/**
 * The layout manager is read on every bind for lastClickIndex and spanCount, so the triangle
 * follows whichever cell was clicked last.
 */
class ReportItemHolder2(val indicateGridLayoutManager: IndicateGridLayoutManager) :
    HolderConverter<ReportData>() {
    /**
     * Assigned only inside createView; reading any of these views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView
    lateinit var triangleIv: ImageView
    override fun initData(data: ReportData, position: Int) {
        // Center the triangle under the clicked grid column
        val row = indicateGridLayoutManager.lastClickIndex % indicateGridLayoutManager.spanCount
        val space = DensityUtils.screenWidth / indicateGridLayoutManager.spanCount
        // Example: screenWidth 1080 and spanCount 4 give space 270, so column 1 with a 20px
        // drawable gives 270 + 135 - 10 = 395px.
        val start = row * space + space / 2 - triangleIv.drawable.intrinsicWidth / 2
        // Fresh params on each bind replace any margin left from the item this holder showed
        // before.
        triangleIv.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMarginStart(start)
        }

        if (!data.hasReport) {
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.description
        } else {
            // A when with no else branch leaves every view as the previous bind set it if
            // indicatorType matches none of these values.
            when (data.indicatorType) {
                0 -> {
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE
                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.description
                }
                2 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    // Only an exact 0.0f hides the bar; any other value, however small, shows it.
                    if (data.value == 0.0f) {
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
                // The trailing comma is allowed syntax, so this branch matches exactly 1 and 17.
                1, 17, -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.description
                }
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE

                    // The bar view is shown and filled only when boundaries exist; otherwise only
                    // the description text is shown.
                    if (data.boundaries != null) {
                        reportBarView.visibility = View.VISIBLE
                        reportBarView.setData(data)
                    } else {
                        reportBarView.visibility = View.GONE
                    }
                    reportItemTv.text = data.description

                    val compareResultData = CompareResultData()
                    compareResultData.bmiDif = 30.0f
                }
            }
        }
    }

    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Start padding of 10dp and bottom padding of 5dp; top and end are zero.
                setPaddingRelative(dip(10), 0, 0, dip(5))
                // Kept in a local so the card and its children can anchor below() to this pointer
                // row.
                val triangleLayout = relativeLayout {
                    id = generateViewId()
                    imageView {
                        triangleIv = this
                        setImageResource(R.drawable.top_triangle)
                    }
                }.lparams(width = ViewGroup.LayoutParams.MATCH_PARENT)

                relativeLayout {

                    background = GradientDrawable().apply {
                        cornerRadius = DensityUtils.dp2px(10.0f).toFloat()
                        setColor(Color.WHITE)
                    }

                    imageView {
                        id = generateViewId()
                        bodyShapeIv = this
                    }.lparams {
                        below(triangleLayout)
                        marginStart = dip(30)
                        topMargin = dip(15)
                    }

                    textView {
                        id = generateViewId()
                        bodyShapeTv = this
                        TextStyles.styleBodyShapeText(this)
                    }.lparams() {
                        marginStart = dip(70)
                        topMargin = dip(40)
                    }

                    // Built directly instead of through a DSL builder, so it stays detached until
                    // the addView call below.
                    reportBarView = NewReportBarView(context).apply {
                        id = generateViewId()
                        setPaddingRelative(0, dip(25), 0, 0)
                        // Gravity of the enclosing card layout
                        this@relativeLayout.gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, dip(70)) {
                        below(triangleLayout)
                        topMargin = dip(15)
                    }
                    addView(reportBarView)

                    textView {
                        id = generateViewId()
                        reportItemTv = this
                        TextStyles.styleReportItemText(this)
                    }.lparams {
                        // The later assignments override parts of this: the end and bottom margins
                        // stay at 10dp, start becomes 20dp and top becomes 5dp.
                        margin = dip(10)
                        below(reportBarView)
                        marginStart = dip(20)
                        topMargin = dip(5)
                        // Gravity of the enclosing card layout
                        this@relativeLayout.gravity = Gravity.CENTER
                    }

                }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // The card fills the width minus 5dp on each side and sits below the triangle
                    // row, so the pointer appears just above its edge.
                    below(triangleLayout)
                    marginStart = dip(5)
                    marginEnd = dip(5)
                }


            }
        }
    }

}
