/*
 * Lists heart-rate days. Each row shows the day's time text and the range from lowest to highest
 * reading, with a unit. Tapping a row opens the detail screen for that day. setData swaps in a new
 * list and redraws every row.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.weight_health.R
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.ui.activity.BraceletHeartDetailActivity

/**
 * 心率列表：日期和当天心率的最低至最高，点击进入当天的心率详情
 */
class BraceletHeartAdapter(val context: Context, private var list: ArrayList<WristHistoryDataResult.BraceletHeartData>) :
    RecyclerView.Adapter<BraceletHeartAdapter.HeartHolder>() {

    class HeartHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateTv: TextView = itemView.findViewById(R.id.item_heart_date_tv)
        val valueTv: TextView = itemView.findViewById(R.id.item_heart_value_tv)
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes to it show up on the next bind.
     */
    fun setData(list: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartHolder =
        HeartHolder(LayoutInflater.from(context).inflate(R.layout.item_bracelet_heart, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HeartHolder, position: Int) {
        val data = list[position]
        // From each comma-separated entry, takes the field after the first colon as an integer
        // rate. Entries whose fields are 72, 80 and 65 show as "65-80" plus the unit, whatever
        // their order. Each entry needs a colon followed by an integer.
        val rates = data.heartRates.split(",").map { it.split(":")[1].toInt() }
        holder.dateTv.text = data.time
        holder.valueTv.text = "${rates.minOrNull()}-${rates.maxOrNull()}${context.getString(R.string.heartRateUnit)}"
        // The listener captures this position's data, so when a recycled row is bound again it
        // opens the new day, not the old one.
        holder.itemView.setOnClickListener {
            context.startActivity(BraceletHeartDetailActivity.newIntent(context, data))
        }
    }
}
