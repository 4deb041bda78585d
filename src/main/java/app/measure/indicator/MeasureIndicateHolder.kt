/*
 * Binds one ReportData measurement to a list item with an icon. The value text itself is colored,
 * with no badge background, and the unit is drawn at size 10. createView inflates the layout and
 * assigns the lateinit views, and initData fills them. Calling initData first throws
 * UninitializedPropertyAccessException. The visibility rules for the bar and the description match
 * those of the card holder.
 */
package app.measure.indicator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.widget.report.NewReportBarView
import com.dravanex.weight_health.R

class MeasureIndicateHolder(val color: Int) : HolderConverter<ReportData>() {
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.weight_scale_measure_indicate_item, null)

        nameTv = view.findViewById<View>(R.id.item_first_measure_name) as TextView
        valueTv = view.findViewById<View>(R.id.item_first_measure_value) as TextView
        icon = view.findViewById<View>(R.id.item_first_measure_icon) as ImageView
        reportBarView = view.findViewById<View>(R.id.reportBarView) as NewReportBarView
        reportItemTv = view.findViewById<View>(R.id.reportItemTv) as TextView

        return view
    }

    override fun initData(data: ReportData, position: Int) {
        // Starts from the data color and falls back to the default style color when it is 0.
        // Hidden data resets it to the default again.
        var valueColor = if (data.color != 0) data.color else TextStyles.defaultColor(context)

        // Hidden data shows "--" with no unit. With valueFormat 1 a value of 65.4 becomes "65".
        // Other formats go through WeightUnits using the normalized unit.
        val (valueText, unit) = if (data.isVisible) {
            val normalizedUnit = WeightUnits.normalizeUnit(data.unit, context)
            val formattedValue = if (data.valueFormat == 1) {
                data.value.toInt().toString()
            } else {
                // 使用通用方法格式化值，传递状态信息
                WeightUnits.formatValueWithUnit(data.value, normalizedUnit, data.indicatorType, context)
            }
            Pair(formattedValue, normalizedUnit)
        } else {
            valueColor = TextStyles.defaultColor(context)
            Pair("--", "")
        }

        //设置颜色
        val valueColor2 = if (data.measureType == 1) {
            context.resources.getColor(R.color.black)
        } else {
            valueColor
        }
        // The "st" unit drops the unit label. Every other unit, including the empty one for hidden
        // data, is passed on.
        if (unit== "st"){
            TextStyles.applyValueStyle(valueTv, valueText, 18, valueColor2, "", 10)
        }else{
            TextStyles.applyValueStyle(valueTv, valueText, 18, valueColor2, unit, 10)
        }

        nameTv!!.text = data.title
        // The icon is set on every bind, so a recycled item never keeps the previous row's icon.
        icon!!.setImageResource(data.iconRes)

        // indicatorType 2 shows the bar only when the value is non-zero, and type 3 always shows
        // it. Other types keep the visibility left over from an earlier bind.
        if (!data.isVisible) {
            reportBarView!!.visibility = View.GONE
            reportItemTv!!.visibility = View.VISIBLE
            reportItemTv!!.text = data.description
        } else if (data.indicatorType === 2) {
            if (data.value == 0f) {
                reportBarView!!.visibility = View.GONE
                reportItemTv!!.visibility = View.VISIBLE
                reportItemTv!!.text = data.description
            } else {
                reportBarView!!.visibility = View.VISIBLE
                reportItemTv!!.visibility = View.VISIBLE
                reportBarView!!.setData(data)
                reportItemTv!!.text = data.description
            }
        } else if (data.indicatorType === 3) {
            reportBarView!!.visibility = View.VISIBLE
            reportItemTv!!.visibility = View.VISIBLE
            reportBarView!!.setData(data)
            reportItemTv!!.text = data.description
        }

        // This runs last, so measureType 1 hides both the bar and the description whatever was set
        // above.
        if (data.measureType == 1) {
            reportBarView!!.visibility = View.GONE
            reportItemTv!!.visibility = View.GONE
        }

    }


}
