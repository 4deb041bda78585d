/*
 * Binds one ReportData entry into a grid cell. createView inflates the cell layout and keeps four
 * child views, and initData later fills them, so createView must run first because it sets the
 * lateinit fields. initData picks the value text, unit and colour from the item's visibility,
 * indicator type and format. It then passes them to TextStyles.setValueText. The shared
 * IndicateGridLayoutManager is used in two places: onClick asks it to expand an item, and initData
 * compares the position with its indicateList size to show or hide the divider line.
 */
package app.measure.indicate.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.TextStyles
import app.measure.WeightUnits
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

class IndicateItemHolder( val position:Int,
                          private val gridLayoutManager: IndicateGridLayoutManager):HolderConverter<ReportData>(){

    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var icon:ImageView
    lateinit var line:View


    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_first_measure_name)
        valueTv = view.findViewById(R.id.item_first_measure_value)
        icon = view.findViewById(R.id.item_first_measure_icon)
        line = view.findViewById(R.id.item_first_measure_line)
        return view
    }

    override fun onClick(data: ReportData, position: Int) {
        // Only items with measureType 0 that are not already extendable trigger expansion; any
        // other tap does nothing.
        if (data.measureType==0 && !data.extendable)
            gridLayoutManager.extendItem(data)
    }


    @SuppressLint("SetTextI18n")
    override fun initData(data: ReportData, position: Int) {
        // Uses the item's own colour when it is nonzero; hidden items and types 2 or 3 with no
        // value fall back to the default colour below.
        var textColor = 0
        textColor = if(data.color!=0){
            data.color
        }else{
            TextStyles.defaultValueColor(context)
        }
        var firstValueText = "--"
        var firstValueUnit = ""

        if (data.isVisible){
            // Types 2 and 3 show a value only when it is nonzero, while every other type shows
            // even a zero value.
            if ((data.indicatorType != 2 && data.indicatorType != 3) || data.value != 0f) {
                if (data.indicatorType == 0 ){
                    // For type 0 the value is an index into the level names, so 2.0 selects the
                    // third name; the value must be a valid index.
                    firstValueText = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                }else{

                    firstValueUnit = WeightUnits.normalizeUnit(data.unit,context)
                    // Format 1 truncates toward zero, so 65.8 is shown as "65".
                    firstValueText = if (data.valueFormat == 1) {
                        "${data.value.toInt()}"
                    } else {
                        WeightUnits.formatValueWithUnit(data.value,firstValueUnit,data.indicatorType,context)
                    }
                }
            } else {
                // types 2 and 3 without a value keep the placeholder text
                textColor = TextStyles.defaultValueColor(context)
            }
        }else{
            textColor = TextStyles.defaultValueColor(context)
        }

        val textSize:Int
        if (data.indicatorType == 0 ){  // body shape level names use a smaller text size
            nameTv.padding = context.dip(3)
            textSize=17
        }else{
            textSize=20
        }
        // For the "st" unit, an empty unit is passed, so only the formatted text is drawn and no
        // separate suffix is added.
        if (firstValueUnit == "st") {
            TextStyles.setValueText(valueTv,firstValueText,textSize,textColor,"",12)
        } else {
            TextStyles.setValueText(valueTv,firstValueText,textSize,textColor,firstValueUnit,12)
        }

        nameTv.text = data.title
        icon.setImageResource(data.iconRes)
        // The line is hidden only when position equals the list size, which is one past its last
        // index.
        if(position==gridLayoutManager.indicateList.size){
            line.visibility=View.GONE
        }
        else{
            line.visibility=View.VISIBLE
        }
    }
}
