/*
 * Binds one ReportData entry to a grid cell that shows a comparison sentence and an outlined level
 * mark along with the value. createView inflates the cell and caches its views, so it must run
 * before initData. initData resolves the value, unit and color from isVisible and indicatorType,
 * then builds the comparison text from isOverStandard and difference. It also gives the mark a
 * rounded border in the value color. onClick asks the IndicateGridLayoutManager to extend type-0
 * measures that are not yet extendable.
 */
package app.measure.indicate

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.debug.DebugLog
import app.util.StringUtils
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.report.model.formatDifference
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

/**
 * Grid item showing one measured indicator with its comparison text and level mark.
 */
class SecondMeasureIndicateHolder(val position: Int, val gridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    /**
     * Filled by createView, and initData relies on all seven being set.
     */
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var desTV: TextView
    lateinit var markTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_second_measure_name) as TextView
        valueTv = view.findViewById(R.id.item_second_measure_value) as TextView
        desTV = view.findViewById(R.id.item_second_measure_des) as TextView
        markTv = view.findViewById(R.id.item_second_measure_mark) as TextView
        icon = view.findViewById(R.id.item_second_measure_icon) as ImageView
        arrow = view.findViewById(R.id.item_second_measure_arrow) as ImageView
        line = view.findViewById(R.id.item_second_measure_line)
        return view
    }


    // Items not yet extended are handed to the layout manager to be extended
    override fun onClick(data: ReportData, position: Int) {
        if (data.measureType == 0 && !data.extendable) {
            gridLayoutManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, position: Int) {

        // A color of 0 means none was set, so the TextStyles default applies; hidden and empty
        // readings also reset to it below.
        var valueColor = if (data.color != 0) data.color else TextStyles.defaultColor(context)

        val (value, unitStr) = if (!data.isVisible) {
            valueColor = TextStyles.defaultColor(context)
            "--" to ""
        } else when {
            // Zero readings of indicator types 2 and 3 show "--" and fall back to the default
            // color, which the mark then uses too.
            data.value == 0f && (data.indicatorType == 2 || data.indicatorType == 3) -> {
                valueColor = TextStyles.defaultColor(context)
                "--" to ""
            }

            data.indicatorType != 0 -> {
                val unit = WeightUnits.normalizeUnit(data.unit, context)
                if (data.valueFormat == 1) {
                    // Truncates toward zero, so 72.9 is shown as "72".
                    data.value.toInt().toString() to unit
                } else {
                    WeightUnits.formatValueWithUnit(data.value, unit, data.indicatorType, context) to unit
                }
            }

            else -> BodyShapeCalc.levelNames(context)[data.value.toInt()] to ""
        }

        val textSize: Int
        if (data.indicatorType == 0) {
            textSize = 17
            nameTv.padding = context.dip(3)
        } else {

            textSize = 18

        }

        // A normalized "st" unit is passed as an empty suffix.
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
        // Over standard picks the "more" sentence and otherwise the "less" one, while indicator
        // type 13 uses the older/younger age wording instead.
        var desStr = if (data.isOverStandard)
            if (data.indicatorType == 13) {
                context.resources.getString(R.string.measure_compareAge_old)
            } else {
                context.resources.getString(R.string.measure_compare_more)
            }
        else
            if (data.indicatorType == 13) {
                context.resources.getString(R.string.measure_compareAge_young)
            } else {
                context.resources.getString(R.string.measure_compare_less)
            }
        var diffVal = data.difference

        // The chosen sentence is a format string filled with the difference as rendered by
        // formatDifference.
        desTV.text = StringUtils.formatString(desStr, data.formatDifference(diffVal, context))

        DebugLog.logDebug("SecondIndicateAdapter", "${data.title};${data.difference}")

        // A difference of exactly 0f hides the comparison text, although the text was still set
        // above.
        if (data.difference == 0f) {
            desTV.visibility = View.GONE
        } else {
            desTV.visibility = View.VISIBLE
        }
        markTv.setTextColor(valueColor)

        // A new GradientDrawable on each bind gives the mark a 13dp corner radius and a 1dp border
        // in the value color, so hidden or empty values get a default-colored outline.
        val drableMark = GradientDrawable()
        drableMark.cornerRadius = context.dip(13).toFloat()
        drableMark.setStroke(context.dip(1), valueColor)
        markTv.background = drableMark

        // Type-0 cells hide the mark, though its text is still set from levelNames indexed by
        // level, which must be in range.
        if (data.indicatorType == 0) {
            markTv.text = BodyShapeCalc.levelNames(context)[data.level]
            markTv.visibility = View.GONE
        } else {
            markTv.visibility = View.VISIBLE
            markTv.text = data.levelText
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
