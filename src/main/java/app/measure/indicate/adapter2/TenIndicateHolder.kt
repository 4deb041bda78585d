/*
 * Renders one indicator tile in a grid of alternating columns. createView inflates the tile,
 * caches its views and gives it a white rounded background. initData sets the margins by column
 * parity, chooses the value text, unit and color from the ReportData, and fills in the name and
 * icon. Parity counts an item expanded by the shared IndicateGridLayoutManager and shifts by one
 * when isShare is set. A click on a tile with measureType 0 that is not extendable asks that
 * manager to extend it.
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
import app.measure.WeightUnits
import app.report.indicator.BodyShapeCalc
import app.report.model.ReportData
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

class TenIndicateHolder(
    val position: Int,
    val gridLayoutManager: IndicateGridLayoutManager,
    val isShare: Boolean = false//是否分享指标
) : HolderConverter<ReportData>() {

    private var mRlItem: RelativeLayout? = null
    private var mValueTv: TextView? = null
    private var mIv: ImageView? = null
    private var mNameTv: TextView? = null

    override fun createView(context: Context): View {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.item_ten_indicate, null, false)
        mRlItem = layout.findViewById(R.id.rl_item)
        mValueTv = layout.findViewById(R.id.valueTv)
        mIv = layout.findViewById(R.id.iv_ten_measure_icon)
        mNameTv = layout.findViewById(R.id.nameTv)
        //设置白色圆角背景
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtils.dpToPx(12f).toFloat()
        drawable.setColor(context.resources.getColor(R.color.white))
        mRlItem?.background = drawable
        return layout
    }

    override fun onClick(item: ReportData, pos: Int) {
        //拓展位置
        if (item.measureType == 0 && !item.extendable) {
            gridLayoutManager.extendItem(item)
        }
    }

    override fun initData(item: ReportData, pos: Int) {
        // The cast throws if mRlItem is still null, so createView must run before initData.
        val params = mRlItem?.layoutParams as RelativeLayout.LayoutParams
        //设置左右margin
        val pos1 = if (gridLayoutManager.extendPosition != -1) {
            if (gridLayoutManager.extendPosition < pos) pos + 1 else pos
        } else {
            pos
        }
        // Even slots get the wider left margin and odd slots the wider right one; isShare flips
        // the parity.
        if ((if (isShare) pos1 + 1 else pos1) % 2 == 0) {
            params.setMargins(
                DensityUtils.dpToPx(15.0f),
                DensityUtils.dpToPx(5.0f),
                DensityUtils.dpToPx(5.0f),
                DensityUtils.dpToPx(5.0f)
            )
        } else {
            params.setMargins(
                DensityUtils.dpToPx(5.0f),
                DensityUtils.dpToPx(5.0f),
                DensityUtils.dpToPx(15.0f),
                DensityUtils.dpToPx(5.0f)
            )
        }
        mRlItem?.layoutParams = params
        var color = if (item.color != 0) {
            item.color
        } else {
            TextStyles.getDefaultTextColor(context)
        }
        var value = "--"
        var unit = ""
        //没有值时显示"--"和默认颜色
        if (item.isVisible) {
            // For indicatorType 2 or 3, a zero value keeps "--" and the default color.
            if ((item.indicatorType == 2 || item.indicatorType == 3) && item.value == 0f) {
                color = TextStyles.getDefaultTextColor(context)
            } else {
                if (item.indicatorType == 0) {//type 指标
                    // The value is used as an index into the level names, so it must fall within
                    // that list's range.
                    value = BodyShapeCalc.levelNames(context)[item.value.toInt()]
                } else {
                    unit = WeightUnits.normalizeUnit(item.unit, context)
                    if (item.valueFormat == 1) {
                        // valueFormat 1 drops the fraction, so 23.7 shows as 23.
                        value = item.value.toInt().toString()
                    } else {
                        value = WeightUnits.formatValueWithUnit(
                            item.value,
                            unit,
                            item.indicatorType,
                            context
                        )
                    }
                }
            }

        } else {
            color = TextStyles.getDefaultTextColor(context)
        }

        var textSize = 20
        if(item.indicatorType== 0){
            mNameTv?.let {
                it.padding = context.dip(3)
            }
            textSize = 17
        }
        // This comes after every other color choice, so measureType 1 shows black even when the
        // value is hidden.
        if(item.measureType == 1){
            //state为1时数值显示黑色
            color = context.resources.getColor(R.color.black)

        }
        mValueTv?.let {
            TextStyles.applyStyle(
                textView = it,
                value = value,
                valueSize = textSize,
                valueColor = color,
                unit = if (unit == "st") "" else unit,
                unitSize = 12
            )
        }

        mNameTv?.text = item.title
        mIv?.setImageResource(item.iconRes)
    }
}
