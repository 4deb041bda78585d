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
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

/**
 * Grid item showing one measured indicator with its comparison text and level mark.
 */
class SecondMeasureIndicateHolder(val position: Int, val gridLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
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
    override fun prepareData(data: ReportData, position: Int) {
        if (data.extendStatus == 0 && !data.isExtended) {
            gridLayoutManager.extendItem(data)
        }
    }

    override fun bindData(data: ReportData, position: Int) {

        var valueColor = if (data.colorValue != 0) data.colorValue else TextStyles.defaultColor(context)

        // Gives the display text and unit suffix. An invalid value shows "--" with no unit and the
        // default color.
        val (value, unitStr) = if (!data.isValueValid) {
            valueColor = TextStyles.defaultColor(context)
            "--" to ""
        } else when {
            // A zero value at level 2 or 3 also shows "--" in the default color instead of a 0.
            data.value == 0f && (data.level == 2 || data.level == 3) -> {
                valueColor = TextStyles.defaultColor(context)
                "--" to ""
            }

            data.level != 0 -> {
                val unit = WeightUnits.normalizeUnit(data.unit, context)
                // valueType 1 truncates toward zero, so 23.7 shows as "23".
                if (data.valueType == 1) {
                    data.value.toInt().toString() to unit
                } else {
                    WeightUnits.formatValueWithUnit(data.value, unit, data.level, context) to unit
                }
            }

            else -> BodyShapeCalc.levelNames(context)[data.value.toInt()] to ""
        }

        val textSize: Int
        if (data.level == 0) {
            textSize = 17
            nameTv.padding = context.dip(3)
        } else {

            textSize = 18

        }

        // A unit of "st" is shown with no unit suffix.
        if (unitStr == "st") {
            TextStyles.setValueText(valueTv, value, textSize, valueColor, "", 10)
        } else {
            TextStyles.setValueText(valueTv, value, textSize, valueColor, unitStr, 10)
        }

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)

        if (position == gridLayoutManager.getIndicateList().size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE

        }
        var desStr = if (data.isAboveAverage)
            // Level 13 uses the age wording (older or younger) instead of more or less.
            if (data.level == 13) {
                context.resources.getString(R.string.measure_compareAge_old)
            } else {
                context.resources.getString(R.string.measure_compare_more)
            }
        else
            if (data.level == 13) {
                context.resources.getString(R.string.measure_compareAge_young)
            } else {
                context.resources.getString(R.string.measure_compare_less)
            }
        var diffVal = data.compareValue

        desTV.text = StringUtils.formatString(desStr, data.formatDiff(diffVal, context))

        DebugLog.logDebug("SecondIndicateAdapter", "${data.name};${data.compareValue}")

        // This is an exact float comparison, so only a compareValue of exactly 0 hides the
        // comparison text.
        if (data.compareValue == 0f) {
            desTV.visibility = View.GONE
        } else {
            desTV.visibility = View.VISIBLE
        }
        markTv.setTextColor(valueColor)

        // The mark's border and text share valueColor, so an invalid or zero value gets the
        // default color here too.
        val drableMark = GradientDrawable()
        drableMark.cornerRadius = context.dip(13).toFloat()
        drableMark.setStroke(context.dip(1), valueColor)
        markTv.background = drableMark

        // Level 0 fills in the mark text but keeps the mark hidden.
        if (data.level == 0) {
            markTv.text = BodyShapeCalc.levelNames(context)[data.levelIndex]
            markTv.visibility = View.GONE
        } else {
            markTv.visibility = View.VISIBLE
            markTv.text = data.markText
        }

        // This runs last, so the expansion state, not the position check, sets the divider's final
        // visibility.
        if (data.isExpanded) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
    }
}
