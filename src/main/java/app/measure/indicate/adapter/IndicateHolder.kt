/*
 * Builds and binds one row of an indicator list. createView builds a rounded bar with a name and a
 * value, plus a hidden white panel holding two no-data hint texts, and stores each view in a
 * lateinit field. initData then fills those views from a ReportData: it picks whether the bar or
 * the panel shows, what text appears and the colour behind the value. The fields are assigned only
 * inside createView, so calling initData before createView throws. onClick can ask the grid layout
 * manager to expand the clicked entry.
 */
package app.measure.indicate.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.TextStyles
import app.ui.anko.horizontalLayoutFactory
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The constructor colour is used only in createView, as the first colour of the hint text.
 * initData later overrides that colour for type 2 entries with no data.
 */
class IndicateHolder(val color: Int, val gridLayoutManager: IndicateGridLayoutManager) :
        HolderConverter<ReportData>() {
    lateinit var indicatelinearlayout: LinearLayout
    lateinit var emptyDatalinearlayout: LinearLayout

    lateinit var nameTv: TextView
    lateinit var valueTv: TextView


    lateinit var hintTextview: TextView
    lateinit var suggestTextview: TextView

    /**
     * Holds the last ReportData bound through initData.
     */
    var data: ReportData? = null

    /**
     * Only measureType 0 entries that are not already extendable call extendItem. Every other
     * click does nothing.
     */
    override fun onClick(data: ReportData, position: Int) {
        if (data.measureType == 0) {
            if (!data.extendable) {
                gridLayoutManager.extendItem(data)
            }
        }
    }

    override fun initData(data: ReportData, position: Int) {

        this.data = data
        // A data colour of 0 counts as unset and falls back to the theme colour.
        val backgroundColor = if (data.color != 0) data.color else TextStyles.getThemeColor(context)

        // If no branch below replaces them, the value shows "--" with an empty unit.
        var valueString = "--"
        var unit = ""
        var color = backgroundColor
        if (data.isVisible) {
            indicatelinearlayout.visibility = View.VISIBLE
            emptyDatalinearlayout.visibility = View.GONE

            // This reads as (type not 2 and not 3) or value not 0. For example, type 3 with value
            // 0 keeps "--" in the no-data colour, while type 1 with value 0 is still formatted.
            if (data.indicatorType != 2 && data.indicatorType != 3 || data.value != 0f) {
                if (data.indicatorType == 0) {
                    // For type 0 the value is truncated and used as an index into the level names,
                    // so 2.7 becomes index 2. A value outside the list throws.
                    valueString = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                } else {
                    unit = WeightUnits.normalizeUnit(data.unit, context)
                    // With valueFormat 1 the value is shown as a bare truncated integer, but the
                    // unit is still set and drawn below unless it is "st".
                    valueString = if (data.valueFormat == 1) data.value.toInt().toString() else WeightUnits.formatValueWithUnit(data.value, unit, data.indicatorType, context)
                }
            } else {
                color = TextStyles.getNoDataColor(context) // 数据为0显示特殊颜色
            }
        } else {
            color = TextStyles.getNoDataColor(context)
            // Only type 2 swaps the bar for the empty panel. Other hidden entries keep the bar and
            // show "--" in the no-data colour.
            if (data.indicatorType == 2) {
                indicatelinearlayout.visibility = View.GONE
                emptyDatalinearlayout.visibility = View.VISIBLE
                hintTextview.setTextColor((context.applicationContext as BaseApplication).themeColor)

            } else { // 指标无数据显示 --
                indicatelinearlayout.visibility = View.VISIBLE
                emptyDatalinearlayout.visibility = View.GONE
            }
        }

        // Level names for type 0 use a smaller text size (13) than numeric values (18).
        val popupScaleSize = if (data.indicatorType == 0) 13 else 18
        // Both branches set the same background. They differ only in whether the unit text is
        // passed on.
        if (unit == "st") {
            // st 时不单独显示单位文字
            TextStyles.setValueText(valueTv, valueString, popupScaleSize, Color.WHITE, "", 13)
            valueTv.backgroundDrawable = DrawableUtils.cornerRadiiDrawable(color, 0f, 15f, 15f, 0f)
        } else {
            TextStyles.setValueText(valueTv, valueString, popupScaleSize, Color.WHITE, unit, 13)
            valueTv.backgroundDrawable = DrawableUtils.cornerRadiiDrawable(color, 0f, 15f, 15f, 0f)
        }

        // The end drawable switches between the open and close icons to follow the selected flag
        // on each bind.
        if (data.selected) {
            valueTv.setCompoundDrawables(null, null, DrawableUtils.getDrawableWithBounds(context, R.drawable.indicate_open), null)
        } else {
            valueTv.setCompoundDrawables(null, null, DrawableUtils.getDrawableWithBounds(context, R.drawable.indicate_close), null)
        }
        nameTv.text = data.title


    }

    /**
     * Builds the whole row once. Both layouts share one RelativeLayout, and initData decides which
     * of them is visible.
     */
    override fun createView(context: Context): RelativeLayout {

        var rl = context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = TextStyles.getBackgroundColor(context)

            // The name and value take weights 4 and 2, so the name gets two thirds of the bar
            // width and the value one third.
            var layout = ankoView(horizontalLayoutFactory, theme = 1) {

                id = generateViewId()

                var name = textView {
                    TextStyles.setTextStyle(this, 15f, TextStyles.getThemeColor(context))
                    // The name and value backgrounds use complementary corner radii (15,0,0,15 and
                    // 0,15,15,0), so together they form one rounded bar.
                    backgroundDrawable = DrawableUtils.cornerRadiiDrawable(Color.WHITE, 15f, 0f, 0f, 15f)
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dip(20), 0, 0, 0)
                }.lparams(width = 0, height = matchParent) {
                    weight = 4f
                }
                nameTv = name

                var value = textView {
                    id = generateViewId()

                    TextStyles.setTextStyle(this, 18f, Color.WHITE)
                    gravity = Gravity.CENTER
                    setLineSpacing(0f, 0.7f)
                    minHeight = dip(20)
                    setPadding(dip(4), 0, dip(8), 0)

                }.lparams(width = 0, height = matchParent) {
                    weight = 2f
                }
                valueTv = value
            }.lparams(width = matchParent, height = dip(40)) {
                topMargin = dip(6)
                marginStart = dip(8)
                marginEnd = dip(8)


            }
            indicatelinearlayout = layout

            // The empty-data panel starts hidden and fills the row. Only initData makes it
            // visible.
            var layoutColor = verticalLayout {
                id = generateViewId()

                backgroundColor = Color.WHITE

                visibility = android.view.View.GONE

                var colorText1 = textView {
                    id = generateViewId()
                    TextStyles.setTextStyle(this, 18f, color)
                    setLineSpacing(10.toFloat(), 1f)
                    // The device types are checked once, when the view is created, to pick the
                    // bathroom or default strings. Later binds do not recheck them.
                    if (AppSettings.getDeviceTypes().contains("bathroom")) {
                        text = context.resources.getString(R.string.main_bathroom_descrip_1)
                    } else {
                        text = context.resources.getString(R.string.detection_nodata_contentText)
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(70)
                    marginStart = dip(30)
                }
                hintTextview = colorText1

                // The second hint uses the secondary text colour. No code here recolours it after
                // creation.
                var colorText2 = textView {
                    id = generateViewId()
                    TextStyles.setTextStyle(this, 15f, TextStyles.getSecondaryTextColor(context))
                    setLineSpacing(10.toFloat(), 1f)
                    if (AppSettings.getDeviceTypes().contains("bathroom")) {
                        text = context.resources.getString(R.string.main_bathroom_descrip_2)
                    } else {
                        text = context.resources.getString(R.string.detection_nodata_description)
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(40)
                    marginStart = dip(30)
                }


                suggestTextview = colorText2

            }.lparams(width = matchParent, height = matchParent)
            // This field and indicatelinearlayout are the two views whose visibility initData
            // switches.
            emptyDatalinearlayout = layoutColor
        }
        return rl
    }

}
