/*
 * Binds one ReportData indicator into a detailed row with an icon, a title, a colored value with
 * its unit, an optional comparison description, a rounded level badge, a divider and an arrow.
 * Value text, color and unit follow the same rules as the compact grid cell, driven by indicator
 * type, visibility and value format. The description string is chosen from isOverStandard and
 * whether the type is 13, then filled with the formatted difference. It is shown only when
 * AppSettings enables comparisons and the difference is nonzero. createView must run before
 * initData, which writes to the view fields it fills.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.debug.DebugLog
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.report.model.formatDifference
import app.ui.anko.TextStyles
import app.util.StringUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

/**
 * 测量统计的布局。
 */
class SecondIndicateViewHolder
(val index: Int, private val indicateLayoutManager: IndicateGridLayoutManager) : HolderConverter<ReportData>() {
    // Set only in createView; desTV holds the comparison text and markTv the level badge.
    lateinit var nameTv: TextView
    lateinit var desTV: TextView
    lateinit var markTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun createView(context: Context): View {
        // With a null parent, the root's layout_ attributes are ignored at inflation.
        val view_holder = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item, null)
        nameTv = view_holder.findViewById(R.id.item_second_measure_name) as TextView
        valueTv = view_holder.findViewById(R.id.item_second_measure_value) as TextView
        desTV = view_holder.findViewById(R.id.item_second_measure_des) as TextView
        markTv = view_holder.findViewById(R.id.item_second_measure_mark) as TextView
        icon = view_holder.findViewById(R.id.item_second_measure_icon) as ImageView
        arrow = view_holder.findViewById(R.id.item_second_measure_arrow) as ImageView
        line = view_holder.findViewById(R.id.item_second_measure_line)
        return view_holder
    }

    override fun onClick(data: ReportData, position: Int) {
        // Taps expand only measureType 0 items that are not yet extendable; the manager does the
        // expanding.
        if (data.measureType == 0 && !data.extendable) {
            indicateLayoutManager.extendItem(data)
        }
    }

    override fun initData(data: ReportData, position: Int) {
        // A color of 0 counts as unset and falls back to the default value color.
        var value_color: Int = if (data.color != 0) {
            data.color
        } else {
            TextStyles.defaultValueColor(context)
        }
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
                // The value is truncated to a level index, so 1.9 reads entry 1; an index outside
                // the names throws.
                value_str = BodyShapeCalc.levelNames(context)[data.value.toInt()]
            } else {
                val unitKey = data.unit
                // This throws if context is null.
                unitStr = WeightUnits.normalizeUnit(unitKey, context!!)

                // Format 1 drops decimals without rounding; other formats go through
                // formatValueWithUnit with the normalized unit.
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
        // With unit "st" the unit label is left empty, so none is drawn beside the value.
        if (unitStr == "st") {
            TextStyles.setValueText(valueTv, value_str, value_size, value_color, "", 10)
        } else {
            TextStyles.setValueText(valueTv, value_str, value_size, value_color, unitStr, 10)
        }
        nameTv.text = data.title
        icon.setImageResource(data.iconRes)

        // Only a position equal to the list size hides the divider here.
        if (position == indicateLayoutManager.indicateList.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        var des_str: String

        // Type 13 uses the compareAge strings, old or young; every other type uses the more or
        // less strings. The chosen string is a pattern that is filled in below.
        if (data.isOverStandard) {
            if (data.indicatorType == 13)
            {
                des_str = context.resources.getString(R.string.measure_compareAge_old)
            } else {
                des_str = context.resources.getString(R.string.measure_compare_more)
            }

        } else {
            if (data.indicatorType == 13)
            {
                des_str = context.resources.getString(R.string.measure_compareAge_young)
            } else {
                des_str = context.resources.getString(R.string.measure_compare_less)
            }

        }
        // The same params object is edited in place and set back below, so the rule change takes
        // effect on the next layout.
        val params = nameTv.layoutParams as RelativeLayout.LayoutParams
        if (AppSettings.showsCompareDescription()) {
            // When the description is shown, the title is no longer vertically centered, so both
            // lines fit.
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            desTV.visibility = View.VISIBLE
            val pg_color = data.difference
            // pg_color carries data.difference, which formatDifference turns into the text
            // inserted into des_str.
            desTV.text = StringUtils.format(des_str, data.formatDifference(pg_color, context))

            DebugLog.logDebug("SecondIndicateAdapter", data.title + ";" + data.difference)
            // An exact 0f difference hides the description entirely (GONE), undoing the VISIBLE
            // set above.
            if (data.difference == 0f)
            {
                desTV.visibility = View.GONE
            } else {
                desTV.visibility = View.VISIBLE
            }
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // INVISIBLE keeps the description's space in the layout while the title is centered.
            desTV.visibility = View.INVISIBLE
        }
        nameTv.layoutParams = params
        // The badge uses data.color with no fallback, so a color of 0 gives transparent text and a
        // transparent border.
        markTv.setTextColor(data.color)
        val indicateDrawable = GradientDrawable()
        // 13dp rounded corners and a 1dp border in the indicator color form the badge outline.
        indicateDrawable.cornerRadius = context.dip(13).toFloat()
        indicateDrawable.setStroke(context.dip(1), data.color)
        markTv.background = indicateDrawable

        // Body-shape badges look up level names by data.level; other types show levelText as
        // given.
        if (data.indicatorType == 0) {
            markTv.text = BodyShapeCalc.levelNames(context)[data.level]
        } else {
            markTv.text = data.levelText
        }

        // This runs after the position check, so selection decides the divider's final state; a
        // selected row hides it and selects the arrow.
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
