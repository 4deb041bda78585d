package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import org.jetbrains.anko.q1
import org.jetbrains.anko.t0
import com.dravanex.weight_health.R

class DescriptionHolder : HolderConverter<CompareData>() {
    lateinit var descTv: TextView

    override fun bindData(item: CompareData, pos: Int) {
        // createView must run first, because descTv is lateinit and throws if it is unset.
        descTv.text = context.getResources().getString(item.resIdValue)
    }

    override fun createView(context: Context): RelativeLayout {
        val layoutFactory = org.jetbrains.anko.c.t.l()
        val view: View = layoutFactory(org.jetbrains.anko.j2.a.b_3.a(context, 0))
        val layout = view as q1
        layout.setGravity(Gravity.CENTER_VERTICAL)
        layout.layoutParams = RelativeLayout.LayoutParams(org.jetbrains.anko.b0.a(), org.jetbrains.anko.b0.b())
        t0.a(layout as View, context.getResources().getColor(R.color.list_divider_color))
        //desc tv
        val textViewFactory: (Context) -> TextView = org.jetbrains.anko.b.Y.M()
        val textView = textViewFactory(
            org.jetbrains.anko.j2.a.b_3.a(org.jetbrains.anko.j2.a.b_3.a(layout), 0)
        )
        // The setter takes sp.
        textView.textSize = 10F
        textView.setTextColor(Color.parseColor("#8C8C8C"))
        org.jetbrains.anko.j2.a.b_3.a(layout, textView)
        val params = RelativeLayout.LayoutParams(org.jetbrains.anko.b0.b(), org.jetbrains.anko.b0.b())
        layout.setGravity(Gravity.CENTER_HORIZONTAL)
        params.topMargin = org.jetbrains.anko.h0.b(layout.context, 8)
        params.bottomMargin = org.jetbrains.anko.h0.b(layout.context, 8)
        params.marginStart = org.jetbrains.anko.h0.b(layout.context, 10)
        params.marginEnd = org.jetbrains.anko.h0.b(layout.context, 10)
        textView.layoutParams = params
        // The reference is kept so that bindData can change the text without searching the view
        // tree.
        descTv = textView
        org.jetbrains.anko.j2.a.b_3.a(context, view)
        // The view built above must be a RelativeLayout, or this cast throws.
        return view as RelativeLayout
    }
}
