/*
 * Binds one ReportData entry to a grid cell. createView inflates the cell and caches its views in
 * the lateinit fields, so it must run before initData fills them. initData chooses the displayed
 * value and unit from isVisible, indicatorType and valueFormat, then sizes and colors them through
 * TextStyles and sets the title, icon, divider line and arrow selection. onClick asks the
 * IndicateGridLayoutManager to extend type-0 measures that are not yet extendable.
 */
package app.measure.indicate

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
 * Grid item showing one measured indicator with its value.
 */
class FirstMeasureIndicateHolder(val position: Int, val gridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    /**
     * These are set by createView, and reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_first_measure_name) as TextView
        valueTv = view.findViewById(R.id.item_first_measure_value) as TextView
        icon = view.findViewById(R.id.item_first_measure_icon) as ImageView
        arrow = view.findViewById(R.id.item_first_measure_arrow) as ImageView
        line = view.findViewById(R.id.item_first_measure_line)
        return view
    }

    // Items not yet extended are handed to the layout manager to be extended
    override fun onClick(data: ReportData, position: Int) {
        if (data.measureType == 0 && !data.extendable) {
            gridLayoutManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, position: Int) {

        // A color of 0 means none was set, so the TextStyles default is used instead.
        var valueColor = if (data.color != 0) data.color else TextStyles.defaultColor(context)


        // Hidden entries show "--" with no unit and the default color; otherwise the first
        // matching when branch decides.
        val (value, unitStr) = if (!data.isVisible) {
            valueColor = TextStyles.defaultColor(context)
            "--" to ""
        } else when {
            // A zero reading for indicator types 2 and 3 shows "--" and keeps the color chosen
            // above.
            data.value == 0f && (data.indicatorType == 2 || data.indicatorType == 3) -> {
                "--" to ""
            }

            data.indicatorType != 0 -> {
                val unit = WeightUnits.normalizeUnit(data.unit, context)
                if (data.valueFormat == 1) {
                    // valueFormat 1 truncates toward zero, so 65.7 is shown as "65".
                    data.value.toInt().toString() to unit
                } else {
                    WeightUnits.formatValueWithUnit(data.value, unit, data.indicatorType, context) to unit
                }
            }

            else -> BodyShapeCalc.levelNames(context)[data.value.toInt()] to ""
        }

        val textSize: Int
        // Type-0 level names use size 17 and a 3dp padding on the name, while numeric values use
        // size 18.
        if (data.indicatorType == 0) {
            textSize = 17
            nameTv.padding = context.dip(3)
        } else {

            textSize = 18

        }

        // A normalized unit of "st" is passed as an empty unit suffix.
        if (unitStr == "st") {
            TextStyles.setValueText(valueTv, value, textSize, valueColor, "", 10)
        } else {
            TextStyles.setValueText(valueTv, value, textSize, valueColor, unitStr, 10)
        }

        nameTv.text = data.title
        icon.setImageResource(data.iconRes)

        if (position == gridLayoutManager.indicateList.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE

        }
        // Selected cells hide the divider line and mark the arrow as selected.
        if (data.selected) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
    }
}
