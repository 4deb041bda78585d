/*
 * Each call binds one ReportData row, as an indicator tile, into an inflated item layout.
 * createView must run first, because it fills the lateinit view fields that initData writes to.
 * initData builds the value text and picks a color, a text size and the visibility of the arrow
 * and divider. onClick hands qualifying rows to the shared IndicateGridLayoutManager, which also
 * supplies indicateList for the divider check.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.report.indicator.BodyShapeIndicator
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import androidx.core.content.ContextCompat
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

class FirstIndicateHolder(
    val viewType: Int,
    val gridManager: IndicateGridLayoutManager
) : HolderConverter<ReportData>() {

    override fun createView(context: Context): View {

        // The layout is inflated with no parent, and its child views are cached in the fields so
        // that later initData calls can reuse them.
        val convertView = LayoutInflater.from(context)
            .inflate(R.layout.first_measure_indicate_item, null).also { convertView ->
                nameText = convertView.findViewById<TextView>(R.id.item_first_measure_name)
                valueText = convertView.findViewById<TextView>(R.id.item_first_measure_value)
                iconView = convertView.findViewById<ImageView>(R.id.item_first_measure_icon)
                arrowView = convertView.findViewById<ImageView>(R.id.item_first_measure_arrow)
                lineView = convertView.findViewById<View>(R.id.item_first_measure_line)
            }

        return convertView
    }

    override fun onClick(data: ReportData, pos: Int) {
        // Only rows at level 0 that are not already extendable are passed to
        // gridManager.extendItem.
        if (data.level == 0 && !data.extendable) {
            gridManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, pos: Int) {


        // A color of 0 counts as unset and falls back to the default text color.
        var color = data.color.let {
            if (it != 0) {
                data.color
            } else TextStyles.defaultColor(context)
        }

        var unit = ""
        // The value text is "--" when the row is hidden, or when indicatorType is 2 or 3 and the
        // value is 0f. For example, type 5 with value 23.9 and valueFormat 1 shows "23".
        val size = if (data.isVisible) {
            if (data.indicatorType != 2 && data.indicatorType != 3 || data.value != 0f) {
                if (data.indicatorType == 0)
                    // For type 0 the value is an index into the figure names, so 2.0 picks the
                    // third name.
                    BodyShapeIndicator.loadFigureNames(context)[data.value.toInt()]
                else {
                    unit = WeightUnits.normalizeUnit(data.unit, context)
                    if (data.valueFormat == 1) data.value.toInt()
                        .toString() else
                        WeightUnits.formatValueWithUnit(
                            data.value,
                            unit,
                            data.indicatorType,
                            context
                        )
                }
            } else "--"
        } else {
            // Hidden rows ignore data.color and use the default color.
            color = TextStyles.defaultColor(context)
            "--"
        }

        // The second size passed to setValueStyled is 17 for type 0 rows, which also get 3dp of
        // name padding, and 18 for all other rows.
        var size1 = 18


        if (data.indicatorType == 0) {

            nameText.padding = context.dip(3)
            size1 = 17
        }

        // Extendable rows hide the arrow and color the value with a fixed color resource.
        val c = if (data.extendable) {

            arrowView.visibility = View.INVISIBLE
            ContextCompat.getColor(context, R.color.color_FF88CC5A)
        } else {

            arrowView.visibility = View.VISIBLE
            color
        }

        // no unit suffix is shown when the unit is "st"
        TextStyles.setValueStyled(
            valueText,
            size,
            size1,
            c,
            if (unit == "st") "" else unit,
            10
        )

        nameText.text = data.title


        iconView.setImageResource(data.iconRes)

        // The selected check below sets lineView visibility again, so that check decides the final
        // state.
        if (pos == gridManager.indicateList.size) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }

        if (data.selected) {
            lineView.visibility = View.GONE
            arrowView.isSelected = true

        } else {
            lineView.visibility = View.VISIBLE
            arrowView.isSelected = false
        }

    }


    /**
     * These fields are assigned in createView.
     */
    lateinit var nameText: TextView
    lateinit var valueText: TextView
    lateinit var iconView: ImageView
    lateinit var arrowView: ImageView
    lateinit var lineView: View

}
