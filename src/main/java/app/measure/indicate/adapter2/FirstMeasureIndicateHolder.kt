/*
 * Binds one ReportData indicator row to an inflated layout with name, value, icon, arrow and
 * divider views. createView must run before initData, because initData writes to the lateinit
 * views that createView assigns. initData works out the value text, unit suffix and colour from
 * the indicator and measure types. onClick passes qualifying items to the shared
 * IndicateGridLayoutManager through extendItem.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.defaultTextColor
import app.ui.anko.setValueText
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

class FirstMeasureIndicateHolder(val position: Int, val gridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun createView(context: Context): View {
        var view = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)

        nameTv = view.findViewById(R.id.item_first_measure_name)
        valueTv = view.findViewById(R.id.item_first_measure_value)
        icon = view.findViewById(R.id.item_first_measure_icon)
        arrow = view.findViewById(R.id.item_first_measure_arrow)
        line = view.findViewById(R.id.item_first_measure_line)
        return view
    }

    /**
     * Only items with measureType 0 that are not yet extendable go to extendItem; taps on any
     * other item do nothing.
     */
    override fun onClick(data: ReportData, position: Int) {
        if (data.measureType == 0 && !data.extendable) {
            gridLayoutManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, position: Int) {
        var valueColor: Int

        if (data.color != 0) {
            valueColor = data.color
        } else {
            valueColor = context.defaultTextColor()
        }

        // Despite its name, unit holds the value text that is shown, while valueStr holds the unit
        // suffix; a hidden item keeps "--" and an empty suffix.
        var unit: String = "--"
        var valueStr = ""
        if (data.isVisible) {
            when {
                (data.indicatorType == 2 || data.indicatorType == 3) && data.value == 0f -> unit = "--"
                data.indicatorType == 0 -> {
                    // Type 0 uses the value as an index into levelNames, and toInt truncates it,
                    // so 2.7 selects index 2.
                    unit = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                }
                else -> {
                    valueStr = WeightUnits.normalizeUnit(data.unit, context)
                    if (data.valueFormat == 1) {
                        // valueFormat 1 shows the value truncated to a whole number, so 23.8
                        // displays as 23 with the normalized unit as suffix.
                        unit = (data.value).toInt().toString()
                    } else {
                        unit = WeightUnits.formatValueWithUnit(data.value, valueStr, data.indicatorType, context)
                    }
                }
            }
        } else {
            valueColor = context.defaultTextColor()
        }

        // Indicator type 0 gets padding on its name and a value size of 17 instead of 18.
        val valueSize: Int
        if (data.indicatorType == 0) {
            nameTv.padding = context.dip(3)
            valueSize = 17
        } else {
            valueSize = 18
        }
        // Colour overrides run in order, so the green of an extendable item replaces the black set
        // for measureType 1.
        if (data.measureType == 1) {
            valueColor = context.resources.getColor(R.color.black)
        }
        if (data.extendable) {
            arrow.visibility = View.INVISIBLE
            valueColor = ContextCompat.getColor(context, R.color.color_FF88CC5A)
        } else {
            arrow.visibility = View.VISIBLE
        }
        // When the normalized unit is "st", the value text is drawn with an empty suffix.
        if ("st" == valueStr) {
            valueTv.setValueText(unit, valueSize, valueColor, "", 10)
        } else {
            valueTv.setValueText(unit, valueSize, valueColor, valueStr, 10)
        }
        nameTv.text = data.title
        icon.setImageResource(data.iconRes)
        if (position == gridLayoutManager.indicateList.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        // A selected item hides the divider and marks the arrow selected; an unselected item shows
        // the divider and clears the arrow's selected state.
        if (data.selected) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
        // This runs last, so a measureType 1 item always has a hidden arrow whatever extendable
        // says.
        if (data.measureType == 1) {
            arrow.visibility = View.INVISIBLE
        }
    }

}
