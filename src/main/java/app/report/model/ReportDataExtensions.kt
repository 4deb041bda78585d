/*
 * Builds a fresh ReportData from an item field by field, optionally changing whether it is the row
 * of an opened cell, and formats a given difference in the item's unit through WeightUnits, a null
 * unit being passed on as empty text.
 */
package app.report.model

import android.content.Context
import app.measure.WeightUnits

/** A copy of the item with the same values, marked as the row of an opened cell or not. */
fun ReportData.copy(extendable: Boolean = this.extendable): ReportData = ReportData().also {
    it.indicatorType = indicatorType
    it.title = title
    it.value = value
    it.unit = unit
    it.valueFormat = valueFormat
    it.min = min
    it.max = max
    it.boundaries = boundaries
    it.level = level
    it.direction = direction
    it.levelNames = levelNames
    it.levelColors = levelColors
    it.color = color
    it.barImageRes = barImageRes
    it.iconRes = iconRes
    it.reportIcon = reportIcon
    it.description = description
    it.difference = difference
    it.displayStyle = displayStyle
    it.measureType = measureType
    it.isHighlighted = isHighlighted
    it.isVisible = isVisible
    // setStandard is called only when the flag disagrees with level == 1; for level 1 and
    // isStandard true the call is skipped.
    if (isStandard != (level == 1)) it.setStandard(isStandard)
    it.extendable = extendable
}

/** The difference in the item's unit, formatted as its value is. */
fun ReportData.formatDifference(difference: Float, context: Context): String =
    WeightUnits.formatWithUnit(difference, WeightUnits.normalizeUnit(unit ?: "", context), indicatorType, context)
