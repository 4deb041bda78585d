/*
 * Binds one ReportData indicator into a row of an indicator grid. createView inflates the row
 * layout and stores its child views in lateinit fields, and initData fills those views on each
 * bind, so createView has to run before initData. initData chooses a colour and a value text from
 * the indicator type and visibility flag. It then shows or hides a comparison line according to a
 * global setting and draws an outlined level mark in the same colour. onClick hands the tapped
 * item to the shared IndicateGridLayoutManager so it can be expanded.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.HolderConverter
import app.debug.DebugLog
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.report.model.formatDifference
import app.text.TextFormat
import app.ui.anko.TextStyles
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource

class SecondIndicateHolder2: HolderConverter<ReportData> {
    constructor(resId: Int, gridLayoutManager: IndicateGridLayoutManager, mode: Int = 0) :super() {
        this.resId = resId
        gridlayoutManger = gridLayoutManager
        this.mode = mode
    }

    val resId: Int

    val gridlayoutManger: IndicateGridLayoutManager

    val mode: Int

    override fun createView(context: Context): View {
        // With a null parent, the layout_ attributes on the item's root view are not applied by
        // the inflater.
        val view = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item,null)
        nameTv = view.findViewById(R.id.item_second_measure_name)
        valueTv = view.findViewById(R.id.item_second_measure_value)
        desTV = view.findViewById(R.id.item_second_measure_des)
        markTv = view.findViewById(R.id.item_second_measure_mark)
        icon = view.findViewById(R.id.item_second_measure_icon)
        arrow = view.findViewById(R.id.item_second_measure_arrow)
        line = view.findViewById(R.id.item_second_measure_line)
        return view
    }


    override fun onClick(data: ReportData, position: Int) {
        // Only items with measureType 0 that are not already extendable are passed on to be
        // expanded; other taps do nothing.
        if (data.measureType == 0 && !data.extendable) {
            gridlayoutManger.extendItem(data)
        }
    }

    /**
     * Set only in createView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var desTV: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View
    lateinit var markTv: TextView

    override fun initData(data: ReportData, position: Int) {
        // A colour of 0 counts as unset, so the default text colour is used instead.
        var color = if (data.color != 0) data.color else TextStyles.defaultColor(context)
        var des = "--"
        var unit = ""
        if (data.isVisible) {
            // For indicator types 2 and 3, a value of exactly 0.0 keeps the "--" placeholder and
            // the default colour.
            if((data.indicatorType == 2 || data.indicatorType == 3) && data.value == 0.0f){
                color = TextStyles.defaultColor(context)
            }else{
                if(data.indicatorType == 0){
                    // The value is truncated and used as an index into the level names, for
                    // example 2.7 becomes index 2, the third name. The value must fall inside that
                    // list's range.
                    des = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                }else{
                    unit = WeightUnits.normalizeUnit(data.unit,context)
                    // With valueFormat 1 the value is only truncated, for example 65.8 shows as
                    // "65", but the normalized unit is still passed on as a suffix.
                    des = if(data.valueFormat == 1){
                        data.value.toInt().toString()
                    }else{
                        WeightUnits.formatValueWithUnit(data.value,unit,data.indicatorType,context)
                    }
                }
            }
        } else {
            color = TextStyles.defaultColor(context)
        }
        var valueTextSize: Int
        if(data.indicatorType == 0){
            nameTv.padding = context.dip(3)
            valueTextSize = 17
        }else{
            valueTextSize = 18
        }
        // the value text may be recoloured while the mark keeps the level colour
        var valueColor = color
        if(data.measureType == 1){
            valueColor = context.resources.getColor(R.color.black)
        }
        // Extendable rows hide the arrow and use a fixed colour resource, which replaces the black
        // set for measureType 1.
        if ( data.extendable) {
            arrow.visibility = View.INVISIBLE
            valueColor = ContextCompat.getColor(context, R.color.color_FF88CC5A)
        } else {
            arrow.visibility = View.VISIBLE
        }
        // For "st" the suffix is left empty, so only des is shown.
        if(unit == "st"){
            TextStyles.setValueWithUnit(valueTv, des, valueTextSize, valueColor, "", 10)
        }else{
            TextStyles.setValueWithUnit(valueTv, des, valueTextSize, valueColor, unit, 10)
        }

        nameTv.text = data.title
        icon.setImageResource(data.iconRes)
        if (position == gridlayoutManger.indicateList.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        // The text is a format pattern that is filled with the formatted difference below. Type 13
        // uses the older or younger wording, and every other type uses more or less.
        val compareText=if (data.isOverStandard){
             if (data.indicatorType == 13) {
                 context.resources.getString(R.string.measure_compareAge_old)
             } else {
                 context.resources.getString(R.string.measure_compare_more)
             }

        } else {
            if (data.indicatorType == 13) {
                context.resources.getString(R.string.measure_compareAge_young)
            } else {
                context.resources.getString(R.string.measure_compare_less)
            }
        }
        // The params object is changed in place. When the comparison is shown, the name is no
        // longer vertically centred, which leaves space for desTV.
        val params = nameTv.getLayoutParams() as RelativeLayout.LayoutParams
        if (AppSettings.isCompareShown()) {
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            desTV.visibility = View.VISIBLE

            desTV.text = TextFormat.format(compareText, data.formatDifference(data.difference, context))

            DebugLog.logDebug("SecondIndicateAdapter",data.title+";"+data.difference)


            // nothing to compare against
            if (data.difference==0f){
                desTV.visibility=View.GONE
            }else{
                desTV.visibility=View.VISIBLE
            }


        } else {

            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            desTV.visibility = View.INVISIBLE
        }
        nameTv.setLayoutParams(params)
        markTv.setTextColor(color)
        // A new drawable is built on each bind, with 13dp corners and a 1dp stroke in the level
        // colour, so the mark's border matches its text.
        val gradientDrawable: GradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = context.dip(13).toFloat()
        gradientDrawable.setStroke(context.dip(1), color)
        markTv.setBackground(gradientDrawable)

        // For type 0 the mark text is set from data.level, but the mark itself is hidden.
        if (data.indicatorType == 0) {
            markTv.text = BodyShapeCalc.levelNames(context)[data.level]
            markTv.visibility = View.GONE
        } else {
            markTv.visibility = View.VISIBLE
            markTv.text = data.levelText

        }
        // This runs after the position check, so the divider's visibility ends up decided by
        // selected alone.
        if (data.selected) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
        // This runs last, so for measureType 1 it overrides the earlier visibility of the mark,
        // description and arrow, and forces the value text to black.
        if (data.measureType == 1) {
            markTv.visibility= View.GONE
            desTV.visibility = View.GONE
            arrow.visibility = View.INVISIBLE
            val p = valueTv.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.CENTER_VERTICAL)
            val p1 = nameTv.layoutParams as RelativeLayout.LayoutParams
            p1.addRule(RelativeLayout.CENTER_VERTICAL)
            valueTv.textColorResource = R.color.black
        }



    }
}
