/*
 * Turns chart values into display strings for MPAndroidChart, choosing the rule by the `unit`
 * report type. With `customUnit`, the raw value is printed without conversion. Otherwise the value
 * is converted and rounded based on the type and the current weight or height unit setting.
 */
package app.chart.axis

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.torravel.foreign.base.settings.AppSettings
import com.dravanex.weight_health.R
import app.chart.model.ReportIndex
import app.measure.WeightUnits
import app.units.NumberUtils

class WeightValueFormatter(val context: Context, val customUnit: Boolean = false) : IValueFormatter {
    /**
     * Starts as the first entry of `ReportIndex.UnitType.allTypes()` and can be reassigned by
     * callers to switch formatting rules.
     */
    var unit: Int = ReportIndex.UnitType.allTypes()[0]

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        // This branch skips all unit conversion and precision rounding.
        if (customUnit) {
            // Type 11 is shown as the bare value, every other type gets the unit appended
            return if (unit == 11) {
                value.toString()
            } else {
                "$value${WeightUnits.getHeightUnit()}"
            }
        }
        return when (unit) {
            ReportIndex.UnitType.heightType() -> {
                // The value is treated as centimetres and converted only when the height unit
                // string equals "inch".
                if (WeightUnits.getHeightUnit() == "inch") NumberUtils.format(NumberUtils.cmToInch(value)) else NumberUtils.format(value)
            }
            ReportIndex.UnitType.weightType(),
            ReportIndex.UnitType.muscleMassType(),
            ReportIndex.UnitType.boneMassType(),
            ReportIndex.UnitType.leanMassType() -> {
                if (WeightUnits.isKgUnit()) {
                    val re = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                    // When the compact number setting is on and the two-decimal string begins with
                    // "0", the value is re-rendered with one decimal instead.
                    if (AppSettings.isCompactNumberFormat(context) && re.startsWith("0")) NumberUtils.getPrecisionShow(value.toDouble(), 1) else re
                } else if (WeightUnits.isLbUnit()) {
                    // In pounds, bone mass goes through `toPounds` at two decimals, while the
                    // other mass types use `kgToLb` and `format`.
                    if (unit == ReportIndex.UnitType.boneMassType()) NumberUtils.getPrecisionShow(NumberUtils.toPounds(value).toDouble(), 2) else NumberUtils.format(NumberUtils.kgToLb(value))
                } else {
                    // The remaining case builds a stone string from the kilograms, passing the
                    // st/lb labels and whether stone mode is set.
                    NumberUtils.kgToSt(value, WeightUnits.isStUnit(), context.resources.getString(R.string.system_weight_st), context.resources.getString(R.string.system_weight_lb))
                }
            }
            ReportIndex.UnitType.integerValueType() -> {
                // Truncates toward zero, so 7.9 shows as "7".
                value.toInt().toString()
            }
            else -> {
                NumberUtils.format(value)
            }
        }
    }
}
