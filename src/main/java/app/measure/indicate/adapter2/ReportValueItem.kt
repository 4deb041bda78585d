/*
 * Renders one indicator cell in the grid as a formatted value with its title centred beneath it.
 * createView builds a fixed 81dp cell. initData works out the value text, the unit and the colour
 * from hasReport, indicatorType, valueFormat and measureType, then hands them to
 * TextStyles.applyValueStyle. onClick asks the grid layout manager to expand the tapped item under
 * the conditions it checks.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.padding
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * color only styles the value text when createView builds it. Each initData call passes its own
 * colour instead.
 */
class ReportValueItem(val color:Int,val gridLayoutManager: IndicateGridLayoutManager):HolderConverter<ReportData>(){
    lateinit var valueTv:TextView
    lateinit  var nameTv:TextView

    override fun onClick(data:ReportData,position:Int) {
        // Only items with measureType 0 that are not already extendable are passed to extendItem.
        if(data.measureType==0&&!data.extendable){
            gridLayoutManager.extendItem(data)
        }
    }

    override fun initData(data:ReportData,position:Int) {
        // A data colour of 0 counts as unset and falls back to the default colour.
        val colorValue = if(data.color!=0)data.color else TextStyles.defaultColor(context)

        // "--" with an empty unit stays in place when there is no report, or when a type 2 or 3
        // value is zero.
        var valueStr = "--"
        var unitStr = ""

        var fontColorValue = colorValue
        val fontSize = if(data.indicatorType==0)17 else 20

        if(data.hasReport){
            when(data.indicatorType){
                2,3->{
                    if(data.value==0f){
                        fontColorValue = TextStyles.defaultColor(context)
                    }else{
                        val unit = data.unit
                        unitStr = WeightUnits.normalizeUnit(unit,context)
                        // valueFormat 1 truncates toward zero, so 72.9 shows as "72".
                        valueStr = if(data.valueFormat==1){
                            data.value.toInt().toString()
                        }else{
                            WeightUnits.formatValueWithUnit(data.value, unitStr, data.indicatorType,context)
                        }
                    }
                }
                0->{
                    // The value is used as a list index, so 2.0 picks levelNames[2]. A value
                    // outside the list's range throws.
                    valueStr = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                }
                else->{
                    // Unlike types 2 and 3, this branch has no zero check, so a value of 0 is
                    // formatted like any other.
                    val unit = data.unit
                    unitStr = WeightUnits.normalizeUnit(unit,context)
                    valueStr = if(data.valueFormat==1){
                        data.value.toInt().toString()
                    }else{
                        WeightUnits.formatValueWithUnit(data.value, unitStr, data.indicatorType,context)
                    }
                }
            }
        }else{
            fontColorValue = TextStyles.defaultColor(context)
        }

        if(data.indicatorType==0){
            nameTv.padding = context.dip(3)
        }

        //白底显示文字需要黑色
        if(data.measureType==1){
            // This check runs after every other colour choice, so measureType 1 always ends up
            // black, even when the cell would otherwise be greyed.
            fontColorValue = context.resources.getColor(R.color.black)
        }

        // When the normalized unit equals the system_weight_st string, an empty unit is passed, so
        // no separate unit suffix is drawn.
        if(unitStr == context.getString(R.string.system_weight_st)){
            TextStyles.applyValueStyle(valueTv, valueStr, fontSize, fontColorValue, "", 12)
        }else{
            TextStyles.applyValueStyle(valueTv, valueStr, fontSize, fontColorValue, unitStr, 12)
        }
        nameTv.text = data.title
    }

    override fun createView(context:Context):RelativeLayout {
        return context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(81))
            horizontalPadding = dip(3)

            // valueTv gets an id because nameTv is anchored below it. nameTv is never an anchor,
            // so it needs no id.
            valueTv = textView{
                id = generateViewId()
                TextStyles.applyTextStyle(this,19f,color)
                // A 0.7 line-spacing multiplier tightens wrapped lines, and minHeight keeps a 23dp
                // slot even for short text.
                setLineSpacing(0f, 0.7f)
                minHeight = dip(23)
                //强制水平居中
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(wrapContent, wrapContent){
                centerHorizontally()
                topMargin = dip(15)
            }

            nameTv = textView {
                TextStyles.applyTextStyle(this,13f,TextStyles.secondaryColor(context))
                //强制水平居中
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(wrapContent, wrapContent){
                topMargin = dip(3)
                centerHorizontally()
                below(valueTv)
            }
        }
    }
}
