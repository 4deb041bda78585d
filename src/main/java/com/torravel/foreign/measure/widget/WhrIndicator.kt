/*
 * Draws a waist-hip ratio scale as three coloured segments, with threshold numbers, per-segment
 * labels and, when a ratio is set, a marker and recoloured summary views. Setting whrValue or
 * isMan invalidates the view. onDraw then picks thresholds from isMan and reads positions from the
 * children inflated in init. It paints the bars, places the labels and classifies the value into
 * one of three levels. Positions depend on children that have already been laid out, so the first
 * pass can find zero widths and asks to be drawn again.
 */
package com.torravel.foreign.measure.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.service.util.DisplaySettings
import app.report.indicator.ReportMetric

import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R

import kotlinx.android.synthetic.main.indicator_whr.view.*

import org.jetbrains.anko.textColor

/**
 * 腰臀比指示器
 */
class WhrIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * 不同腰臀等级的指示点图标
     */
    val pointResId: MutableList<Int> = mutableListOf(R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1)
    /**
     * 不同腰臀等级的指示器背景柱颜色
     */
    var indicatorBgResId: MutableList<Int> = mutableListOf()

    /**
     * Thresholds between the three levels; onDraw resets them from isMan on every draw, so these
     * initial values only last until the first draw.
     */
    private var lowDivisionFloat: Float = 0.95f
    private var highDivisionFloat: Float = 1.0f

    init {
        // A ViewGroup skips onDraw by default; without this the bars and marker would never be
        // painted.
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.indicator_whr, this, true)


        //根据配色方案选择各等级颜色
        indicatorBgResId = if (DisplaySettings.getMode() == 1) {
            // Despite the field's name these are colour values, passed straight to Paint.color in
            // onDraw; mode 1 picks one palette and any other mode picks the other.
            mutableListOf(ReportMetric.COLOR_GREEN_LIME, ReportMetric.COLOR_YELLOW, ReportMetric.COLOR_RED_SOFT)
        } else {
            mutableListOf(ReportMetric.COLOR_GREEN_PALE, ReportMetric.COLOR_ORANGE_YELLOW, ReportMetric.COLOR_RED)
        }
    }

    /**
     * Values of zero or below, including this default of -1, draw bars and labels but no marker,
     * and leave the summary views untouched.
     */
    var whrValue: Float = -1f
        set(value) {
            field = value
            invalidate()
        }
    var isMan = true
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = Paint()
        paint.isAntiAlias = true //抗锯齿
        paint.style = Paint.Style.FILL//设置画笔为实心

        if (isMan) {
            lowDivisionFloat = 0.95f
            highDivisionFloat = 1.0f
        }else{
            lowDivisionFloat = 0.80f
            highDivisionFloat = 0.85f
        }

        value_tv1.text = lowDivisionFloat.toString()
        value_tv2.text = highDivisionFloat.toString()
        //[1]文字宽度为0说明尚未完成布局, 重新绘制
        if (value_tv1.width == 0 || value_tv2.width == 0) {
            invalidate()
        }

        //[2]计算一些位置
        //居于下方的指示条
        val botLayX = allindicator_iv.x + (whr_indicator_bottom_rly.layoutParams as LinearLayout.LayoutParams).marginStart
        // Bar origin in this view's coordinates: horizontally the image's x plus the bottom row's
        // start margin, vertically the image's y plus the row's y.
        val botLayY = allindicator_iv.y + whr_indicator_bottom_rly.y
        val indicatorBarHeight = allindicator_iv.height
        // Integer division splits the image width into three equal segments; for example 301 px
        // gives 100 px each, leaving 1 px at the end undrawn.
        val indicatorBarWidth = allindicator_iv.width / 3


        //[3]绘制Bar
        //绿色图形
        paint.color = indicatorBgResId[0]
        // These rectangles are drawn before the children, so any child covering this area is
        // painted on top of them.
        val greenRect = Rect(botLayX.toInt(), botLayY.toInt(), (botLayX + indicatorBarWidth).toInt(), (botLayY + indicatorBarHeight).toInt())
        canvas.drawRect(greenRect, paint)
        //黄色图形
        paint.color = indicatorBgResId[1]
        val yellowRect = Rect((botLayX + indicatorBarWidth).toInt(), botLayY.toInt(), (botLayX + indicatorBarWidth * 2).toInt(), (botLayY + indicatorBarHeight).toInt())
        canvas.drawRect(yellowRect, paint)
        //红色图形
        paint.color = indicatorBgResId[2]
        val redRect = Rect((botLayX + indicatorBarWidth * 2).toInt(), botLayY.toInt(), (botLayX + indicatorBarWidth * 3).toInt(), (botLayY + indicatorBarHeight).toInt())
        canvas.drawRect(redRect, paint)

        //[4]绘制数字
        value_tv1.x = allindicator_iv.x + (indicatorBarWidth - value_tv1.width / 2)
        // Threshold numbers are centred on the two boundaries between segments, one and two bar
        // widths from the image start.
        value_tv2.x = allindicator_iv.x + (indicatorBarWidth * 2 - value_tv2.width / 2)
        //[5]绘制文字
        explian_tv1.x = allindicator_iv.x + (indicatorBarWidth - explian_tv1.width)/2
        // Each description label is centred within its own segment.
        explian_tv2.x = allindicator_iv.x + indicatorBarWidth + (indicatorBarWidth - explian_tv2.width)/2
        explian_tv3.x = allindicator_iv.x + indicatorBarWidth * 2 + (indicatorBarWidth - explian_tv3.width)/2

        //[6]绘制指示点
        if (whrValue > 0) {
            val sourceResId: Int
            var index = 0
            // A value equal to a threshold falls into the lower level: for a man 0.95 gives index
            // 0 and 1.0 gives index 1, while 0.97 gives 1 and 1.01 gives 2.
            if (whrValue <= lowDivisionFloat) {
                sourceResId = pointResId[0]
                index = 0
            } else if (whrValue in lowDivisionFloat..highDivisionFloat) {
                sourceResId = pointResId[1]
                index = 1
            } else {
                sourceResId = pointResId[2]
                index = 2
            }
            val sourceBitmap = BitmapFactory.decodeResource(context.resources, sourceResId)
            val pointRectWidth = whr_qualified_iv.width

            //小白点范围是图标减去4的高度
            val pointRectHeightCal = DensityUtils.dpToPx(4f)
            // Horizontally the icon is centred in a width taken from whr_qualified_iv and shifted
            // one bar width per level. Vertically its top sits (icon height minus 4dp)/2 above the
            // bar's top, so the icon straddles the bar's upper edge.
            canvas.drawBitmap(sourceBitmap, botLayX + (pointRectWidth - sourceBitmap.width) / 2f + indicatorBarWidth * index, botLayY - (sourceBitmap.height - pointRectHeightCal) / 2f, paint)

            // The chosen level's colour tints the icon, name and value, so the summary matches the
            // segment the marker sits in.
            val autoDergreeColor = indicatorBgResId[index]
            //[6]标准程度图标
            whr_icon_iv.setImageBitmap(ImageUtils.replaceColorPix(autoDergreeColor, (whr_icon_iv.drawable as BitmapDrawable).bitmap))
            //[7]标准程度名称
            whr_name_tv.setTextColor(autoDergreeColor)
            //[8]腰臀比值
            whr_value_tv.textSize = 13f
            whr_value_tv.text = whrValue.toString()
            whr_value_tv.textColor = autoDergreeColor
            //[9]标准说明
            whr_explain_tv.visibility = View.GONE
            (whr_name_tv.layoutParams as RelativeLayout.LayoutParams).topMargin = DensityUtils.dpToPx(12f)
        }
    }
}
