package com.torravel.foreign.wrist.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * 0-100 的拖动条，进度条为主题色；拖动时报告进度，松手时先报告 onActionUp 再报告 onFinally
 */
class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int, progressFloat: Float)

        fun onActionUp(progress: Int, progressFloat: Float)

        fun onFinally(progress: Int, progressFloat: Float)
    }

    private var listener: OnProgressChangedListener? = null

    init {
        max = 100
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(progress, progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onActionUp(progress, progress.toFloat())
                listener?.onFinally(progress, progress.toFloat())
            }
        })
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        setProgress(Math.round(progress))
    }

    fun setThemeColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
        thumbTintList = ColorStateList.valueOf(color)
    }

    fun setBgColor(color: Int) {
        progressBackgroundTintList = ColorStateList.valueOf(color)
    }
}
