/*
 * Binds one ReportData measurement to a card-style list item. createView inflates the layout and
 * caches its child views in nullable fields, and initData later fills them, so createView has to
 * run first. Every later use goes through ?., so binding before that quietly does nothing.
 * initData puts a white rounded background on the card and formats the value with its normalized
 * unit, or shows "--" when the data is hidden. It then picks a color for the value badge and
 * decides whether the bar and the description appear, based on isVisible, indicatorType and
 * measureType.
 */
package app.measure.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.report.model.ReportData
import app.ui.anko.TextStyles
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import kotlinx.android.synthetic.main.four_weight_scale_measure_indicate_item.view.*

class FourMeasureIndicateHolder(val color: Int) : HolderConverter<ReportData>() {
    // These stay null until createView assigns them.
    var nameTv: TextView? = null
    var valueTv: TextView? = null
    var reportBarView: NewReportBarView? = null
    var reportItemTv: TextView? = null
    var rootLayout : LinearLayout? = null

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.four_weight_scale_measure_indicate_item, null)

        rootLayout = view.allViewLl
        nameTv = view.item_first_measure_name
        valueTv = view.item_first_measure_value
        reportBarView = view.reportBarView
        reportItemTv = view.reportItemTv

        return view
    }

    override fun initData(data: ReportData, position: Int) {
        // A new white drawable with a 15dp corner radius is built on every bind, so each rebind
        // replaces the earlier background.
        val drawable = GradientDrawable()  //创建drawable
        drawable.setColor(ContextCompat.getColor(context, R.color.white))
        drawable.setCornerRadius(DensityUtils.dp( 15f).toFloat())
        rootLayout?.setBackground(drawable)

        // 使用通用单位处理方法，确保单位正确转换
        val (valueText, unit) = if (data.isVisible) {
            val normalizedUnit = WeightUnits.normalizeUnit(data.unit, context)
            val formattedValue = if (data.valueFormat == 1) {
                data.value.toInt().toString()
            } else {
                // 使用通用方法格式化值
                WeightUnits.formatValueWithUnit(data.value, normalizedUnit, data.indicatorType, context)
            }
            Pair(formattedValue, normalizedUnit)
        } else {
            Pair("--", "")
        }
        //设置颜色
        val valueColor = if (data.measureType == 1) {
            ContextCompat.getColor(context, R.color.black)
        } else if (data.isVisible && data.color != 0) {
            data.color
        } else {
            TextStyles.defaultColor(context)
        }

        // For "st" the unit label is passed as empty so no suffix is drawn. Both branches draw
        // white text on the same valueColor background drawable.
        if (unit== "st"){
            valueTv?.let { TextStyles.applyValueStyle(it, valueText, 18, Color.WHITE, "", 13) }
            valueTv?.setBackgroundDrawable((DrawableUtils.cornerRadiiDrawable(valueColor, 0F, 15F, 15F, 0F) as Drawable?))
        }else{
            valueTv?.let { TextStyles.applyValueStyle(it, valueText, 18, Color.WHITE, unit, 13) }
            valueTv?.setBackgroundDrawable((DrawableUtils.cornerRadiiDrawable(valueColor, 0F, 15F, 15F, 0F) as Drawable?))
        }

        //设置标题
        nameTv?.text = data.title

        //设置报告曲线
        if (!data.isVisible) {
            reportBarView?.setVisibility(View.GONE)
            reportItemTv?.setVisibility(View.VISIBLE)
            reportItemTv?.text = data.description
        } else if (data.indicatorType === 2) {
            if (data.value == 0f) {
                reportBarView?.setVisibility(View.GONE)
                reportItemTv?.setVisibility(View.VISIBLE)
                reportItemTv?.text = data.description
            } else {
                reportBarView?.setVisibility(View.VISIBLE)
                reportItemTv?.setVisibility(View.VISIBLE)
                reportBarView?.setData(data)
                reportItemTv?.text = data.description
            }
        } else if (data.indicatorType === 3) {
            reportBarView?.setVisibility(View.VISIBLE)
            reportItemTv?.setVisibility(View.VISIBLE)
            reportBarView?.setData(data)
            reportItemTv?.text = data.description
        }

        // This runs last, so for measureType 1 it hides both views whatever the branches above
        // decided.
        if (data.measureType == 1) {
            reportBarView?.setVisibility(View.GONE)
            reportItemTv?.setVisibility(View.GONE)
        }
    }
}
