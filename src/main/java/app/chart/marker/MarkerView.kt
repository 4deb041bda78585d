/*
 * Shows a chart highlight marker with the date and the formatted value of the selected point, and
 * opens that day's history screen when it is tapped. Callers fill datesAry and datasAry with
 * matching positions and set indexType before any highlight happens. On each highlight,
 * refreshContent takes the entry's x as a position into both arrays. It stores that position in
 * mXPos for onClick, sets the date text and the bubble width, and lets updateValue choose a unit
 * and precision from indexType. The bubble background is the marker_black_bg drawable, recoloured
 * with the theme colour through ImageUtils.replaceColorPixExceptWhite.
 */
package app.chart.marker

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.chart.model.ReportIndex
import app.debug.DebugLog
import app.measure.WeightUnits
import app.system.config.SystemConfigStore
import app.ui.anko.TextStyles
import app.units.NumberUtils
import com.torravel.foreign.calendar.DateUtils
import com.yolanda.health.qnbaselibrary.utils.DensityUtils

import com.github.mikephil.charting.data.Entry
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R

import com.github.mikephil.charting.components.ClickableMarkerView
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.util.Date

class MarkerView(val mContext: Context, layoutRes: Int, val themeColor:Int, val showDetail:Boolean, val userId:Long, val isSimple:Boolean = false) : ClickableMarkerView(mContext, layoutRes) {

    private lateinit var rvContent: RelativeLayout

    /**
     * Dates indexed by each entry's x; must be at least as long as datasAry for every highlighted
     * position.
     */
    var datesAry = arrayOf<Date>()
    var datasAry = arrayOf<Float>()
    var indexType = 0

    /**
     * Position of the last highlighted entry, set in refreshContent; onClick reads it, so a tap
     * before any highlight opens the first date.
     */
    private var mXPos = 0
    override fun onClick(view: View?) {
        mContext.startActivity(NewHistoryActivity.createIntent(context,DateUtils.dateToString(datesAry[mXPos]),userId,showDetail,isSimple))
    }

    /**
     * Centres the marker horizontally over the point, e.g. width 200 gives x offset -100. It lifts
     * the marker by its own height, or by twice the chart height when attached to a chart.
     */
    override fun getOffset(): MPPointF {

        val mOffsetX = if(width == 0) {
            0
        }else{
            -width / 2
        }

        val mOffsetY = if(this.chartView == null) {
            -(height).toFloat()
        }else{
            -this.chartView!!.height * 2f
        }
        return MPPointF((mOffsetX).toFloat(), mOffsetY)
    }

    private lateinit var chartDataTime: TextView
    private lateinit var chartDataValue: TextView

    init {
        rvContent = findViewById(R.id.rvContent)
        chartDataTime = findViewById(R.id.chart_data_time)
        chartDataValue = findViewById(R.id.chart_data_value)
        // Recolours the marker_black_bg bitmap with themeColor, leaving white pixels as they are,
        // so the bubble matches the theme.
        val bitmap = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.marker_black_bg),themeColor)
        val bitmapDrawable = BitmapDrawable(resources, bitmap)
        rvContent.background = bitmapDrawable
    }

    /**
     * Rebuilds the background the same way as init, for a new colour.
     */
    fun setThemeColor(color:Int){
        val bitmap = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.marker_black_bg),color)
        val bitmapDrawable = BitmapDrawable(bitmap)
        rvContent.background = bitmapDrawable
    }


    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Truncates x to a position, e.g. 3.7 gives 3; a position outside datesAry or datasAry
        // throws.
        val index = e.x.toInt()
        DebugLog.logDebug("TopMarkerView", "pos     " + index)
        mXPos = index
        chartDataTime.text = DateUtils.formatDate(datesAry[index],3)

        // Thai language gets a 120dp bubble, any other 100dp.
        var width = if (SystemConfigStore.PreferenceHelper.getStringValue("sp_key_language", "", 0) == "th") DensityUtils.dpToPx(120f) else DensityUtils.dpToPx(100f)
        val layoutParams = rvContent.layoutParams
        layoutParams.width = width
        rvContent.layoutParams = layoutParams

        val v = datasAry[index]
        updateValue(indexType, v)
        super.refreshContent(e, highlight)
    }

    /**
     * Builds the value text from the index type passed in and the unit settings in WeightUnits and
     * AppSettings.
     */
    private fun updateValue(index: Int, data: Float) {
        DebugLog.logDebug("TopMarkerView", "index     " + index)
        val indexVal: String?
        if(isSimple){
            // The simple branch tests the indexType field, not the index parameter; refreshContent
            // passes the same value. Type 11 shows the raw float, every other type appends the
            // height unit.
            if(indexType == 11){
                indexVal = data.toString()
                chartDataValue.text = indexVal
            }else{
                indexVal = data.toString()
                chartDataValue.text = indexVal + WeightUnits.getHeightUnit()
            }
        }else{
            // Weight, fat-free weight, bone and skeletal muscle follow the user's weight unit: kg,
            // lb, or the st/lb format.
            if (index == ReportIndex.weightIndex||index == ReportIndex.fatFreeWeightIndex||index== ReportIndex.boneIndex||index== ReportIndex.skeletalMuscleIndex) {
                if (WeightUnits.isKgUnit()) {
                    var indexVal = NumberUtils.getPrecisionShow(data.toDouble(), 2)
                    // With short precision on, a kg value whose two-decimal text starts with "0"
                    // is shown with one decimal instead.
                    if (AppSettings.useShortPrecision(mContext) && indexVal.startsWith("0")) {
                        indexVal = NumberUtils.getPrecisionShow(data.toDouble(), 1)
                    }
                    chartDataValue.text = "$indexVal ${context.getString(R.string.system_weight_kg)}"
                } else if (WeightUnits.isLbUnit()) {
                    // Bone mass in lb is converted with toPounds at two decimals; the other
                    // weights go through normalizeWeight at one decimal.
                    if (index== ReportIndex.boneIndex){
                        indexVal = NumberUtils.getPrecisionShow(NumberUtils.toPounds(data).toDouble(), 2)
                        chartDataValue.text = "$indexVal ${context.getString(R.string.system_weight_lb)}"
                    }else{
                        indexVal = NumberUtils.getPrecisionShow(NumberUtils.normalizeWeight(data).toDouble(), 1)
                        chartDataValue.text = "$indexVal ${context.getString(R.string.system_weight_lb)}"
                    }
                }else{
                    val stName = context.resources.getString(R.string.system_weight_st)
                    val lbName = context.resources.getString(R.string.system_weight_lb)
                    indexVal = NumberUtils.formatWeightUnits(data,WeightUnits.isStUnit(),stName,lbName)
                    chartDataValue.text = indexVal
                }
            }else if (index== ReportIndex.bmrIndex){
                // toInt truncates, e.g. 1523.8 shows as "1523 kcal".
                indexVal = data.toInt().toString()
                chartDataValue.text = indexVal+ " kcal"
            }else if(index== ReportIndex.bodyFatIndex||index== ReportIndex.waterIndex||index== ReportIndex.muscleIndex
                ||index== ReportIndex.proteinIndex||index == ReportIndex.subFatIndex){
                indexVal =  NumberUtils.getPrecisionShow(data.toDouble(), 1)
                chartDataValue.text = "$indexVal %"
            }else if (index == ReportIndex.heartRateIndex){
                indexVal = data.toInt().toString()
                chartDataValue.text =  "$indexVal bpm"
            }else if (index == ReportIndex.heartIndex){
                indexVal = NumberUtils.getPrecisionShow(data.toDouble(), 1)
                // Writes the value at size 14 in white, with the "L/Min/M²" unit after it at size
                // 10.
                TextStyles.setValueWithUnit(chartDataValue,indexVal,14,context.resources.getColor(R.color.white),"L/Min/M\u00B2",10)
            }else {
                // Any other index type shows one decimal and no unit.
                indexVal = NumberUtils.getPrecisionShow(data.toDouble(), 1)
                chartDataValue.text =  indexVal
            }
        }

    }
}
