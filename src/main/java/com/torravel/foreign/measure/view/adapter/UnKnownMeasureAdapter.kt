/*
 * Shows one flat, mixed list in which each object's class picks the row kind: UnKnownData rows,
 * Date headers, and anything else as title text. setData keeps the caller's list itself. getData
 * therefore hands back the same objects whose isSelected flags the taps have flipped. A tap flips
 * the flag, redraws that row in themeColor or black, and then reports the item and its current
 * adapter position.
 */
package com.torravel.foreign.measure.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.measure.WeightUnits
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.result.UnKnownData
import java.util.Date
import org.jetbrains.anko.dip

/**
 * Rows of the unknown-measurement list: a title String, a Date day header or an UnKnownData row.
 * A tap on a data row flips its selection and is passed on with the row's position.
 */
class UnKnownMeasureAdapter(private val themeColor: Int, private val onItemClick: (UnKnownData, Int) -> Unit) : RecyclerView.Adapter<UnKnownMeasureAdapter.Holder>() {

    private var dataList: List<Any> = ArrayList()

    fun setData(list: List<Any>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun getData(): List<Any> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = when (dataList[position]) {
        is UnKnownData -> TYPE_DATA
        is Date -> TYPE_DATE
        else -> TYPE_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tv = TextView(parent.context)
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tv.dip(if (viewType == TYPE_DATA) 56 else 36))
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setPaddingRelative(tv.dip(15), 0, tv.dip(15), 0)
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tv = holder.itemView as TextView
        val item = dataList[position]
        // Holders are reused across kinds, so a date or title row must drop the click that a data
        // row left on it.
        tv.setOnClickListener(null)
        when (item) {
            is UnKnownData -> {
                // timeStamp holds whole seconds as text: "60" becomes 60000 ms past the epoch.
                val date = Date(java.lang.Long.parseLong(item.timeStamp) * 1000)
                tv.text = DateUtils.format(date, "HH:mm") + "    " + WeightUnits.formatWeight(tv.context, WeightUnits.convertWeight(tv.context, item.weight))
                tv.setTextColor(if (item.isSelected) themeColor else Color.BLACK)
                // The view's selected state follows the flag too, for any state-based background.
                tv.isSelected = item.isSelected
                tv.setOnClickListener {
                    item.isSelected = !item.isSelected
                    // adapterPosition is read at tap time rather than the bound position, so the
                    // reported index stays right after rows above it move.
                    notifyItemChanged(holder.adapterPosition)
                    onItemClick(item, holder.adapterPosition)
                }
            }
            is Date -> {
                tv.text = DateUtils.format(item, DateUtils.FORMAT_SHORT)
                tv.setTextColor(Color.GRAY)
            }
            else -> {
                tv.text = item.toString()
                tv.setTextColor(Color.BLACK)
            }
        }
    }

    class Holder(view: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_DATE = 1
        const val TYPE_DATA = 2
    }
}
