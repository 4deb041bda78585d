/*
 * Prepares girth measurements for display: spanValueWithUnit styles a number and its unit at
 * separate dp sizes, convertValue and getGirthValue pick a value that matches a unit setting, and
 * buildGirthItems builds the labelled, icon-bearing list of body parts. The object holds no state
 * of its own, and its functions do not call one another. getGirthValue reads
 * WeightUnits.isInchUnit() on every call, so a changed setting shows up the next time it is
 * called.
 */
package girth.display

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.chart.data.IndexData
import app.girth.data.GirthDisplayConfig
import app.measure.WeightUnits
import app.units.UnitConverter
import com.torravel.foreign.girth.model.OnGirthModel

object GirthFormatter {

    /**
     * 拼装数值 + 单位的 Span
     */
    fun spanValueWithUnit(
        src: String,
        unit: String,
        srcSize: Int,
        unitSize: Int
    ): SpannableStringBuilder {
        // Example: src "72.5" with unit "cm" gives the text "72.5cm"; the first span covers
        // offsets 0 until 4 and the second covers 4 until 6.
        val span = SpannableStringBuilder(src + unit)
        // The true flag makes srcSize count as dp rather than pixels, and INCLUSIVE_INCLUSIVE lets
        // the span grow over text later inserted at either edge.
        span.setSpan(
            AbsoluteSizeSpan(srcSize, true),
            0,
            src.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Starts exactly where the number ends, so the two sizes never overlap; with an empty unit
        // this span has zero length at the end of the text.
        span.setSpan(
            AbsoluteSizeSpan(unitSize, true),
            src.length,
            src.length + unit.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return span
    }

    /**
     * 单位转换
     */
    fun convertValue(value: Float, unit: Int): Float {
        // Only code 0 returns the value untouched; every other code, including negative or unknown
        // ones, goes through UnitConverter.scaleDownRounded.
        return if (unit == 0) {
            value
        } else {
            UnitConverter.scaleDownRounded(value)
        }
    }

    /**
     * 构建围度列表
     */
    fun buildGirthItems(context: Context): ArrayList<IndexData> {
        // Items carry type codes 1 to 11 in ascending order, and each code is also the key for its
        // name string resource and its report icon; the !! assertions throw a NullPointerException
        // if GirthDisplayConfig has no entry for a key.
        val items = ArrayList<IndexData>()

        items.add(
            IndexData(
                context.getString(GirthDisplayConfig.partNames[1]!!),
                GirthDisplayConfig.reportIcons[1]!!,
                1
            )
        )
        items.add(
            IndexData(
                context.getString(GirthDisplayConfig.partNames[2]!!),
                GirthDisplayConfig.reportIcons[2]!!,
                2
            )
        )
        // Paired sides get an L- or R- prefix in front of the resource text, so codes 3, 7 and 9
        // are labelled left and codes 4, 8 and 10 right.
        items.add(
            IndexData(
                "L-" + context.getString(GirthDisplayConfig.partNames[3]!!),
                GirthDisplayConfig.reportIcons[3]!!,
                3
            )
        )
        items.add(
            IndexData(
                "R-" + context.getString(GirthDisplayConfig.partNames[4]!!),
                GirthDisplayConfig.reportIcons[4]!!,
                4
            )
        )
        items.add(
            IndexData(
                context.getString(GirthDisplayConfig.partNames[5]!!),
                GirthDisplayConfig.reportIcons[5]!!,
                5
            )
        )
        items.add(
            IndexData(
                context.getString(GirthDisplayConfig.partNames[6]!!),
                GirthDisplayConfig.reportIcons[6]!!,
                6
            )
        )
        items.add(
            IndexData(
                "L-" + context.getString(GirthDisplayConfig.partNames[7]!!),
                GirthDisplayConfig.reportIcons[7]!!,
                7
            )
        )
        items.add(
            IndexData(
                "R-" + context.getString(GirthDisplayConfig.partNames[8]!!),
                GirthDisplayConfig.reportIcons[8]!!,
                8
            )
        )
        items.add(
            IndexData(
                "L-" + context.getString(GirthDisplayConfig.partNames[9]!!),
                GirthDisplayConfig.reportIcons[9]!!,
                9
            )
        )
        items.add(
            IndexData(
                "R-" + context.getString(GirthDisplayConfig.partNames[10]!!),
                GirthDisplayConfig.reportIcons[10]!!,
                10
            )
        )
        items.add(
            IndexData(
                context.getString(GirthDisplayConfig.partNames[11]!!),
                GirthDisplayConfig.reportIcons[11]!!,
                11
            )
        )

        // A new list is allocated on each call, so callers can change it without affecting later
        // calls.
        return items
    }

    /**
     * 根据单位显示方式返回对应数值
     */
    fun getGirthValue(index: Int, girthModel: OnGirthModel): Float {
        // Read once, so every branch in this call sees the same setting.
        val isUnitInch = WeightUnits.isInchUnit()
        // Accepts indexes 0 to 11, while buildGirthItems produces type codes 1 to 11; indexes 0 to
        // 10 each read one part's value and unit fields.
        return when (index) {
            // With the inch setting on, a stored unit code of 1 is returned as is and any other
            // code goes through scaleDownRounded. With it off the test flips, so only code 1 goes
            // through multiplyByFactor. Example: neckUnit 0 with the setting off returns neckValue
            // unchanged.
            0 -> if (isUnitInch) {
                if (girthModel.neckUnit == 1)
                    girthModel.neckValue
                else
                    UnitConverter.scaleDownRounded(girthModel.neckValue)
            } else {
                if (girthModel.neckUnit != 1)
                    girthModel.neckValue
                else
                    UnitConverter.multiplyByFactor(girthModel.neckValue)
            }

            // The same rule repeats for each part below, differing only in which unit and value
            // fields it reads.
            1 -> if (isUnitInch) {
                if (girthModel.shoulderUnit == 1)
                    girthModel.shoulderValue
                else
                    UnitConverter.scaleDownRounded(girthModel.shoulderValue)
            } else {
                if (girthModel.shoulderUnit != 1)
                    girthModel.shoulderValue
                else
                    UnitConverter.multiplyByFactor(girthModel.shoulderValue)
            }

            2 -> if (isUnitInch) {
                if (girthModel.chestUnit == 1)
                    girthModel.chestValue
                else
                    UnitConverter.scaleDownRounded(girthModel.chestValue)
            } else {
                if (girthModel.chestUnit != 1)
                    girthModel.chestValue
                else
                    UnitConverter.multiplyByFactor(girthModel.chestValue)
            }

            // Arms run left then right: index 3 reads the left-arm fields and index 4 the
            // right-arm fields.
            3 -> if (isUnitInch) {
                if (girthModel.leftArmUnit == 1)
                    girthModel.leftArmValue
                else
                    UnitConverter.scaleDownRounded(girthModel.leftArmValue)
            } else {
                if (girthModel.leftArmUnit != 1)
                    girthModel.leftArmValue
                else
                    UnitConverter.multiplyByFactor(girthModel.leftArmValue)
            }

            4 -> if (isUnitInch) {
                if (girthModel.rightArmUnit == 1)
                    girthModel.rightArmValue
                else
                    UnitConverter.scaleDownRounded(girthModel.rightArmValue)
            } else {
                if (girthModel.rightArmUnit != 1)
                    girthModel.rightArmValue
                else
                    UnitConverter.multiplyByFactor(girthModel.rightArmValue)
            }

            5 -> if (isUnitInch) {
                if (girthModel.waistUnit == 1)
                    girthModel.waistValue
                else
                    UnitConverter.scaleDownRounded(girthModel.waistValue)
            } else {
                if (girthModel.waistUnit != 1)
                    girthModel.waistValue
                else
                    UnitConverter.multiplyByFactor(girthModel.waistValue)
            }

            6 -> if (isUnitInch) {
                if (girthModel.hipUnit == 1)
                    girthModel.hipValue
                else
                    UnitConverter.scaleDownRounded(girthModel.hipValue)
            } else {
                if (girthModel.hipUnit != 1)
                    girthModel.hipValue
                else
                    UnitConverter.multiplyByFactor(girthModel.hipValue)
            }

            // Thighs use indexes 7 and 8 and calves use 9 and 10, each ordered left then right.
            7 -> if (isUnitInch) {
                if (girthModel.leftThighUnit == 1)
                    girthModel.leftThighValue
                else
                    UnitConverter.scaleDownRounded(girthModel.leftThighValue)
            } else {
                if (girthModel.leftThighUnit != 1)
                    girthModel.leftThighValue
                else
                    UnitConverter.multiplyByFactor(girthModel.leftThighValue)
            }

            8 -> if (isUnitInch) {
                if (girthModel.rightThighUnit == 1)
                    girthModel.rightThighValue
                else
                    UnitConverter.scaleDownRounded(girthModel.rightThighValue)
            } else {
                if (girthModel.rightThighUnit != 1)
                    girthModel.rightThighValue
                else
                    UnitConverter.multiplyByFactor(girthModel.rightThighValue)
            }

            9 -> if (isUnitInch) {
                if (girthModel.leftCalfUnit == 1)
                    girthModel.leftCalfValue
                else
                    UnitConverter.scaleDownRounded(girthModel.leftCalfValue)
            } else {
                if (girthModel.leftCalfUnit != 1)
                    girthModel.leftCalfValue
                else
                    UnitConverter.multiplyByFactor(girthModel.leftCalfValue)
            }

            10 -> if (isUnitInch) {
                if (girthModel.rightCalfUnit == 1)
                    girthModel.rightCalfValue
                else
                    UnitConverter.scaleDownRounded(girthModel.rightCalfValue)
            } else {
                if (girthModel.rightCalfUnit != 1)
                    girthModel.rightCalfValue
                else
                    UnitConverter.multiplyByFactor(girthModel.rightCalfValue)
            }

            // Index 11 returns whrValue with no unit check or conversion; any index outside 0 to
            // 11 falls to the else branch and yields 0f.
            11 -> girthModel.whrValue

            else -> 0f
        }
    }
}
