/*
 * Builds and fills a row that shows one localized description. createView assembles a full-width
 * RelativeLayout with a divider-colored background and a small grey TextView, and keeps that
 * TextView in descTv. initData then sets the text from the item's string resource, so createView
 * must run first.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import com.dravanex.weight_health.R

class DescriptionHolder : HolderConverter<CompareData>() {
    lateinit var descTv: TextView

    override fun initData(item: CompareData, pos: Int) {
        // item.resId is read as a string resource; descTv is lateinit, so this throws if
        // createView has not yet run on this holder.
        descTv.text = context.getResources().getString(item.resId)
    }

    override fun createView(context: Context): RelativeLayout {
        val view: View = context.relativeLayout {}
        // The cast lets the Anko textView builder below add its child straight into this layout.
        val layout = view as _RelativeLayout
        layout.setGravity(Gravity.CENTER_VERTICAL)
        layout.layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent)
        (layout as View).backgroundColor = context.getResources().getColor(R.color.list_divider_color)
        //desc tv
        val textView = layout.textView {}
        textView.textSize = 10F
        textView.setTextColor(Color.parseColor("#8C8C8C"))
        val params = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        layout.setGravity(Gravity.CENTER_HORIZONTAL)
        params.topMargin = layout.context.dip(8)
        params.bottomMargin = layout.context.dip(8)
        params.marginStart = layout.context.dip(10)
        params.marginEnd = layout.context.dip(10)
        textView.layoutParams = params
        // This stores the TextView for initData, which only updates its text and never rebuilds
        // the row.
        descTv = textView
        return view as RelativeLayout
    }
}
