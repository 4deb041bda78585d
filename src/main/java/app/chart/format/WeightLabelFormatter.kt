/*
 * Turns chart point values into label text, choosing the format from the report index in unitType
 * and the current weight unit setting. Values for the weight, fat-free weight, bone and skeletal
 * muscle indexes are treated as kilograms and shown as kg, lb or stone text. BMR is shown as a
 * whole number, and every other index goes through NumberUtils.format. The max, min and
 * needDealValue fields are read only by resolveLimitLabel, which blanks the label of the first
 * point found at the tracked maximum or minimum.
 */
package app.chart.format

import android.content.Context
import app.debug.DebugLog
import app.units.NumberUtils
import app.measure.WeightUnits
import com.github.mikephil.charting.data.Entry
import com.torravel.foreign.base.settings.AppSettings
import com.dravanex.weight_health.R
import app.chart.model.ReportIndex
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class WeightLabelFormatter(val context: Context) : IValueFormatter {

    /**
     * Holds the X of the entry first matched to maxValue, not a Y value. Null means no match has
     * been recorded yet.
     */
    var maxEntryY: Float? = null
    var minEntryY: Float? = null
    var maxValue: Float = 0f
    var minValue: Float = 0f
    var needDealValue = false
    /**
     * Selects the formatting branch and starts at the first report index.
     */
    var unitType = ReportIndex.indexes[0]


    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        chartViewport: ViewPortHandler?
    ): String {

        if (unitType == ReportIndex.weightIndex || unitType == ReportIndex.fatFreeWeightIndex || unitType == ReportIndex.boneIndex || unitType == ReportIndex.skeletalMuscleIndex) {

            if (WeightUnits.isKgUnit()) {
                val precisionShow = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                // The one-decimal retry happens only when the setting is on and the two-decimal
                // text starts with "0"; otherwise the two-decimal text is returned.
                return if (AppSettings.shouldShowOneDecimal(context) && precisionShow.startsWith("0")) {
                    NumberUtils.getPrecisionShow(value.toDouble(), 1)
                } else {
                    precisionShow
                }
            } else if (WeightUnits.isLbUnit()) {
                // Bone uses the precise kg-to-lb conversion with two decimals. The other weight
                // indexes use kgToLb and the general formatter.
                val lbValue = if (unitType == ReportIndex.boneIndex) {
                    NumberUtils.getPrecisionShow(NumberUtils.kgToLbPrecise(value).toDouble(), 2)
                } else {
                    NumberUtils.format(NumberUtils.kgToLb(value))
                }
                return lbValue
            } else if (unitType == ReportIndex.boneIndex) {
                val stValue = NumberUtils.kgToStText(value)
                // Neither kg nor lb is set, so the value is shown as stone text. For bone, text
                // without "st" has its "lb" suffix removed so only the number remains.
                return if (!stValue.contains("st", ignoreCase = true)) {
                    stValue.replace("lb", "")
                } else stValue
            } else {
                return NumberUtils.kgToSt(value, WeightUnits.isStUnit(), context.resources.getString(R.string.system_weight_st), context.resources.getString((R.string.system_weight_lb)))
            }

        } else if (unitType == ReportIndex.bmrIndex) {
            // toInt truncates toward zero, so 1523.9 is shown as "1523".
            return value.toInt().toString()
        } else {
            return NumberUtils.format(value)
        }


    }

   /**
    * Returns "" for the first X at which value equals a non-zero maxValue or minValue, and
    * defaultText everywhere else. The first match stores its X, and later calls blank only that
    * same X. Example: maxValue 72.5 with entries at x=3 and x=7. The call for x=3 stores 3 and
    * returns "", and the call for x=7 returns defaultText.
    */
   private fun resolveLimitLabel(value: Float, defaultText: String, entry: Entry?): String {
        if (needDealValue) {
            if (maxValue != 0f && value == maxValue) {
                if (maxEntryY == null || maxEntryY == entry?.getX()) {
                    maxEntryY = entry?.getX()
                    DebugLog.logDebug("setShowMax", "p0:" + value + ",p1:" + entry?.getX())
                    return ""
                }
            }

            if (minValue != 0f && value == minValue) {
                if (minEntryY == null || minEntryY == entry?.getX()) {
                    minEntryY = entry?.getX()
                    DebugLog.logDebug("setShowMin", "p0:" + value + ",p1:" + entry?.getX())
                    return ""
                }
            }

            DebugLog.logDebug("setShow", "p0:" + value)
            return defaultText
        } else {
            DebugLog.logDebug("setShow", "p0:" + value + ",needDealValue:" + needDealValue)
            return defaultText
        }



    }
}
