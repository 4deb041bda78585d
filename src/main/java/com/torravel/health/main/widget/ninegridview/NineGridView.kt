package com.torravel.health.main.widget.ninegridview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.health.clubcircle.apiresult.ImageData

/**
 * Up to nine images in rows of three square cells, each loaded from its URL; a tap on one
 * hands the listener the images, their views and the tapped index.
 */
class NineGridView(context: Context) : ViewGroup(context) {

    private val spacing = (4 * context.resources.displayMetrics.density).toInt()

    private var images: List<ImageData> = emptyList()

    private val imageViews = ArrayList<ImageView>()

    private var onItemClickListener: ((NineGridView, List<ImageData>, List<ImageView>, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (NineGridView, List<ImageData>, List<ImageView>, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setData(list: List<ImageData>) {
        images = list.take(MAX_COUNT)
        removeAllViews()
        imageViews.clear()
        images.forEachIndexed { index, image ->
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { onItemClickListener?.invoke(this@NineGridView, images, imageViews, index) }
            }
            ImageUtils.displayImage(image.url, imageView)
            imageViews.add(imageView)
            addView(imageView)
        }
        requestLayout()
    }

    private fun cellSize(width: Int): Int = (width - paddingLeft - paddingRight - spacing * (COLUMNS - 1)) / COLUMNS

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cell = cellSize(width)
        val rows = (childCount + COLUMNS - 1) / COLUMNS
        for (i in 0 until childCount) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY))
        }
        val height = if (rows == 0) 0 else rows * cell + (rows - 1) * spacing
        setMeasuredDimension(width, height + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cell = cellSize(r - l)
        for (i in 0 until childCount) {
            val left = paddingLeft + (i % COLUMNS) * (cell + spacing)
            val top = paddingTop + (i / COLUMNS) * (cell + spacing)
            getChildAt(i).layout(left, top, left + cell, top + cell)
        }
    }

    companion object {
        private const val MAX_COUNT = 9
        private const val COLUMNS = 3
    }
}
