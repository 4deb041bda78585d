/*
 * Binds one ReportData indicator into a compact grid cell that shows an icon, a title, a colored
 * value with its unit, a divider and an arrow. createView inflates the layout and caches its child
 * views in the lateinit fields, so it must run before initData or onClick. initData works out the
 * value text, color and unit from the indicator type, visibility and value format. It then sets
 * the divider and arrow state from the position and the selection flag. Taps are handed to the
 * shared IndicateGridLayoutManager, which the holder only calls and never replaces.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

/**
 * 测量统计的布局。
 */
class FirstIndicateViewHolder
(val index: Int, private val indicateLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    // Assigned only in createView; reading any of these before it has run throws
    // UninitializedPropertyAccessException.
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun createView(context: Context): View {
        // With a null parent, layout_ attributes on the layout's root are not applied at
        // inflation.
        val view_holder = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = view_holder.findViewById(R.id.item_first_measure_name) as TextView
        valueTv = view_holder.findViewById(R.id.item_first_measure_value) as TextView
        icon = view_holder.findViewById(R.id.item_first_measure_icon) as ImageView
        arrow = view_holder.findViewById(R.id.item_first_measure_arrow) as ImageView
        line = view_holder.findViewById(R.id.item_first_measure_line)
        return view_holder
    }

    override fun onClick(data: ReportData, position: Int) {
        // Only measureType 0 items that are not already extendable ask the manager to expand;
        // other taps do nothing here.
        if (data.measureType == 0 && !data.extendable) {
            indicateLayoutManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, position: Int) {

        // A color of 0 means none was set, so the default value color is used; later branches can
        // reset it to that default.
        var value_color: Int = if (data.color != 0) {
            data.color
        } else {
            TextStyles.defaultValueColor(context)
        }
        // These defaults stay when the indicator is hidden or a type 2 or 3 value is exactly 0:
        // "--" with no unit.
        var value_str = "--"
        var unitStr: String? = ""
        if (data.isVisible) {
            if ((data.indicatorType == 2 ||
                            data.indicatorType == 3)
                    && data.value == 0f)
            //等于0时显示--
            {
                value_color = TextStyles.defaultValueColor(context)
            } else if (data.indicatorType == 0)
            //体形
            {
                // The value holds a body-shape level index; toInt truncates, so 2.7 reads entry 2,
                // and an index outside the names throws.
                value_str = BodyShapeCalc.levelNames(context)[data.value.toInt()]
            } else {
                val unitKey = data.unit
                unitStr = WeightUnits.normalizeUnit(unitKey, context!!)

                // Format 1 truncates instead of rounding, so 72.9 becomes "72", still followed by
                // the normalized unit.
                if (data.valueFormat == 1) {
                    value_str = data.value.toInt().toString()
                } else {
                    value_str = WeightUnits.formatValueWithUnit(data.value, unitStr, data.indicatorType, context)
                }

            }
        } else {
            value_color = TextStyles.defaultValueColor(context)
        }
        var value_size = 18
        if (data.indicatorType == 0) {
            nameTv.padding = context.dip(3)
            value_size = 17
        }
        // For the "st" unit an empty unit is passed, so no unit label is drawn after the value.
        if (unitStr == "st") {
            TextStyles.setValueText(valueTv, value_str, value_size, value_color, "", 10)
        } else {
            TextStyles.setValueText(valueTv, value_str, value_size, value_color, unitStr, 10)
        }

        nameTv.text = data.title
        icon.setImageResource(data.iconRes)


        // The divider is hidden only when position equals the list size; every other row shows it.
        if (position == indicateLayoutManager.indicateList.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }


        // This runs after the position check, so the selected flag decides the divider's final
        // visibility, and the arrow's selected state follows the same flag.
        if (data.selected) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
    }

    val layoutManager: IndicateGridLayoutManager
        get() = indicateLayoutManager
}
