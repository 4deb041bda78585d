/*
 * Shows one string as white, rounded text on a primary-colored horizontal row. createView builds
 * the row and keeps its TextView in medicalTv. initData later writes the string into that view, so
 * createView must run first.
 */
package app.measure.indicate.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.adapter.HolderConverter
import app.ui.anko.applyStyle
import app.ui.anko.horizontalLayoutFactory
import app.ui.anko.primaryColor
import app.ui.drawable.DrawableUtils
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * 带圆角背景的文本项holder
 */
class MedicalTextHolder : HolderConverter<String>() {

    /**
     * Set only inside createView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var medicalTv: TextView

    override fun initData(data: String, i: Int) {
        medicalTv.text = data
    }

    override fun createView(context: Context): _LinearLayout {
        val linll = context.ankoView(horizontalLayoutFactory, 1) {
            backgroundColor = context.primaryColor()
            medicalTv = textView {
                applyStyle(this)
                backgroundColor = Color.WHITE
                // Replaces the plain white background set just above with a white drawable rounded
                // by 15 at every corner.
                backgroundDrawable = DrawableUtils.cornerRadiiDrawable(Color.WHITE, 15f, 15f, 15f, 15f)
                padding = dip(6)
                setLineSpacing(3f, 1f)
            }.lparams(width = wrapContent, height = wrapContent) {
                topMargin = dip(6)
                marginStart = dip(8)
                marginEnd = dip(8)
                bottomMargin = dip(6)
            }
        }

        return linll
    }
}
