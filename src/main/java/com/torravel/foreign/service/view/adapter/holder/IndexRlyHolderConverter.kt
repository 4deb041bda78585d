/*
 * Builds and binds one cell of an index selector row: a small triangle marker, a round icon and a
 * name label stacked in a frame. createView builds the views programmatically and keeps them in
 * the lateinit fields, so it must run before initData for a cell. initData asks the listener's
 * indexAt whether the cell's type is the selected one at its position. The selected cell is drawn
 * in the theme colour with its triangle and name showing; any other cell gets a grey outline with
 * the triangle and name hidden. Taps are passed straight to the listener's bindData.
 */
package com.torravel.foreign.service.view.adapter.holder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.broadcast.generateViewId
import app.ui.anko.TextStyles

import app.adapter.HolderConverter
import com.torravel.foreign.other.image.ImageUtils
import app.chart.data.IndexData
import com.dravanex.weight_health.R

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class IndexRlyHolderConverter(override val context: Context, val themeColor: Int, private val onIndexRlyHolderConverterListener: OnIndexRlyHolderConverterListener) : HolderConverter<IndexData>() {

    override fun onClick(data: IndexData, index: Int) {
        onIndexRlyHolderConverterListener.bindData(data, index)
    }

    /**
     * These fields hold the views from the latest createView call, and initData styles those
     * views.
     */
    lateinit var topImage: ImageView
    lateinit var indexImage: ImageView
    lateinit var indexNameTv: TextView
    override fun initData(data: IndexData, index: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, data.imageRes)
        // Selection test: the type the listener reports for this position must equal the cell's
        // own type.
        if (onIndexRlyHolderConverterListener.indexAt(index) == data.type) {
            val topBitmap = ImageUtils.replaceColorPix(context, R.drawable.up_triangle, themeColor)
            topImage.imageBitmap = topBitmap
            topImage.visibility = View.VISIBLE
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            // OR-ing with 0xff000000 forces full alpha, e.g. 0x803F51B5 becomes 0xFF3F51B5, so the
            // filled circle is always opaque.
            shape.setColor(themeColor or 0xff000000.toInt())
            indexImage.background = shape
            // The icon is redrawn in white so it stands out on the filled circle.
            indexImage.imageBitmap = ImageUtils.replaceColorPix(Color.WHITE, bitmap)
            indexNameTv.text = data.name
            indexNameTv.setTextColor(themeColor)
            indexNameTv.visibility = View.VISIBLE
        } else {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            // An unselected cell has an unfilled 1dp ring in the stroke colour from TextStyles,
            // with a grey icon.
            shape.setStroke(context.dip(1), TextStyles.getStrokeColor(context))
            indexImage.background = shape
            indexImage.imageBitmap = ImageUtils.replaceColorPix(Color.GRAY, bitmap)
            topImage.visibility = View.GONE
            indexNameTv.visibility = View.GONE
        }
    }

    override fun createView(context: Context): View {
        return with(context){
            frameLayout{
                layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
                // A 60dp minimum width keeps the 40dp icon with some side space in each cell.
                minimumWidth = dip(60)
                topImage = imageView{
                    id = generateViewId()
                    visibility = View.GONE
                }.lparams(width = wrapContent,height=wrapContent){
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                // The icon sits 10dp below the top, so its 40dp circle ends at 50dp.
                indexImage = imageView{
                    id = generateViewId()
                    scaleType = ImageView.ScaleType.CENTER
                }.lparams{
                    width = dip(40)
                    height = dip(40)
                    topMargin = dip(10)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                indexNameTv = textView{
                    id = generateViewId()
                    TextStyles.setTextStyle(this,13f,themeColor)
                    visibility = View.GONE
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams{
                    // A 52dp top margin places the name 2dp below the icon circle.
                    topMargin = dip(52)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    /**
     * Supplied by the row's owner: indexAt gives the selected type for a position, and bindData
     * receives taps.
     */
    interface OnIndexRlyHolderConverterListener{
        fun indexAt(pos:Int):Int
        fun bindData(indexData: IndexData,position: Int)
    }
}
