/*
 * Each call binds one ReportData row into a tile that shows a value, an optional description and a
 * level badge. createView fills the lateinit view fields, so it must run before initData. initData
 * writes the value text, then the label and description, whose layout depends on
 * AppSettings.isDescShown(), then the outlined badge, and finally applies the selected and
 * extendable states. Later steps override earlier ones: the selected check overrides the divider
 * set from gridManager.indicateList, and the extendable check overrides the value color set by
 * setValueStyled. onClick forwards qualifying rows to the shared gridManager.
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
import app.report.indicator.BodyShapeIndicator
import app.report.model.ReportData
import app.report.model.formatDifference
import app.ui.anko.TextStyles
import app.util.StringUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import androidx.core.content.ContextCompat
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor

class SecondIndicateHolder(
    val viewType: Int,
    val gridManager: IndicateGridLayoutManager
) : HolderConverter<ReportData>() {


    override fun createView(context: Context): View {

        // The layout is inflated with no parent, and its child views are cached in the fields for
        // reuse by initData.
        val convertView = LayoutInflater.from(context)
            .inflate(R.layout.second_measure_indicate_item, null).also { convertView ->
                nameText = convertView.findViewById<TextView>(R.id.item_second_measure_name)
                valueText = convertView.findViewById<TextView>(R.id.item_second_measure_value)
                descText = convertView.findViewById<TextView>(R.id.item_second_measure_des)
                markText = convertView.findViewById<TextView>(R.id.item_second_measure_mark)
                iconView = convertView.findViewById<ImageView>(R.id.item_second_measure_icon)
                arrowView = convertView.findViewById<ImageView>(R.id.item_second_measure_arrow)
                lineView = convertView.findViewById<View>(R.id.item_second_measure_line)
            }

        return convertView
    }

    override fun onClick(data: ReportData, pos: Int) {

        // Only unlocked rows of measure type 0 expand on tap. Locked rows and rows of any other
        // measure type ignore the click.
        if (data.measureType == 0 && !data.extendable) {

            gridManager.extendItem(data)
        }

    }

    override fun initData(data: ReportData, pos: Int) {

        var unit = ""
        // This is built in two steps. The first gives a Boolean: the row is visible and, for types
        // 2 and 3, its value is nonzero. The second turns that Boolean into the text, so a visible
        // type 3 row with value 0f shows "--".
        val size = data.isVisible.let {
            if (it && (data.indicatorType == 2 || data.indicatorType == 3))
                data.value != 0f
            else it
        }.let {
            if (it) {
                if (data.indicatorType == 0)
                    // For type 0 the value indexes the figure names, so 1.0 gives the second name.
                    BodyShapeIndicator.loadFigureNames(context)[data.value.toInt()]
                else {
                    unit = WeightUnits.normalizeUnit(data.unit, context)
                    // With valueFormat 1, the value is truncated toward zero, so 7.8 gives "7".
                    val formatValue = if (data.valueFormat == 1) data.value.toInt()
                        .toString() else
                        WeightUnits.formatValueWithUnit(
                            data.value,
                            unit,
                            data.indicatorType,
                            context
                        )
                    formatValue
                }
            } else "--"
        }
        // The second size is 17 for type 0 rows, which also get 3dp of name padding, and 18 for
        // all other rows.
        var size1 = 18

        if (data.indicatorType == 0) {
            nameText.padding = context.dip(3)
            size1 = 17
        }

        // no unit suffix is shown when the unit is "st"
        TextStyles.setValueStyled(
            valueText,
            size,
            size1,
            data.color,
            if (unit == "st") "" else unit,
            10
        )



        nameText.text = data.title


        iconView.setImageResource(data.iconRes)

        if (pos == gridManager.indicateList.size) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }

        // This local label shadows the markText field, so the field is reached through
        // this@SecondIndicateHolder. Type 13 uses the older or younger strings, and every other
        // type uses the more or less strings, picked by isOverStandard.
        val markText = if (data.isOverStandard)
            if (data.indicatorType == 13) context.resources.getString(R.string.measure_compareAge_old)
            else context.resources.getString(R.string.measure_compare_more)
        else
            if (data.indicatorType == 13) context.resources.getString(R.string.measure_compareAge_young)
            else context.resources.getString(R.string.measure_compare_less)

        (nameText.layoutParams as RelativeLayout.LayoutParams).also { params ->

            if (AppSettings.isDescShown()) {
                // When descriptions are on, the name is no longer centered vertically. descText
                // shows the label combined with the formatted difference, but a difference of
                // exactly 0f hides it.
                params.removeRule(RelativeLayout.CENTER_VERTICAL)
                descText.visibility = View.VISIBLE
                descText.text = StringUtils.formatOrigin(markText, data.formatDifference(data.difference, context))
                DebugLog.logDebug("SecondIndicateAdapter", "${data.title};${data.difference}")
                if (data.difference == 0f) descText.visibility = View.GONE else descText.visibility =
                    View.VISIBLE
            } else {
                // When descriptions are off, the name is centered. descText is made INVISIBLE
                // rather than GONE, so it still takes up its space in the layout.
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                descText.visibility = View.INVISIBLE
            }
            // The params are assigned back to the view so that the rule changes take effect.
            nameText.layoutParams = params

        }

        // The badge gets a new rounded drawable on each bind: a 13dp radius and a 1dp outline,
        // both in data.color like the badge text.
        this@SecondIndicateHolder.markText.setTextColor(data.color)
        val colorDrawable2 = GradientDrawable().also { drawable ->

            drawable.cornerRadius = context.dip(13).toFloat()
            drawable.setStroke(context.dip(1), data.color)
        }
        this@SecondIndicateHolder.markText.background = colorDrawable2

        // Type 0 badges show the figure name at data.level, and other types show levelText.
        if (data.indicatorType == 0) {

            this@SecondIndicateHolder.markText.text =
                BodyShapeIndicator.loadFigureNames(context)[data.level]
        } else {
            this@SecondIndicateHolder.markText.text = data.levelText
        }

        // Selection decides the final visibility of the divider and the arrow's selected state.
        if (data.selected) {
            lineView.visibility = View.GONE
            arrowView.isSelected = true

        } else {
            lineView.visibility = View.VISIBLE
            arrowView.isSelected = false
        }

        // Extendable rows hide the arrow and replace the value color chosen by setValueStyled with
        // a fixed color resource.
        if (data.extendable) {

            arrowView.visibility = View.INVISIBLE
            valueText.textColor = ContextCompat.getColor(context, R.color.color_FF88CC5A)

        } else {

            arrowView.visibility = View.VISIBLE
        }

    }

    /**
     * These fields are assigned in createView.
     */
    lateinit var nameText: TextView
    lateinit var valueText: TextView
    lateinit var descText: TextView
    lateinit var markText: TextView
    lateinit var iconView: ImageView
    lateinit var arrowView: ImageView
    lateinit var lineView: View

}
