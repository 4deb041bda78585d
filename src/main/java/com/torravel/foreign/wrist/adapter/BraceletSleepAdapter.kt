/*
 * Shows one row per night of sleep history: a short date, and the total sleep time split into
 * hours and minutes, each number sized with its unit. Tapping a row opens that night's detail.
 * addDatas replaces, in place, the contents of the list given to the constructor, so the caller's
 * list changes too, and then redraws all rows.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barchart.BarChartUtils
import com.dravanex.weight_health.R
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.ui.activity.BraceletSleepDetailActivity
import com.torravel.foreign.wrist.widget.WeekRangeFormatter

/**
 * 睡眠历史：每晚一行，日期与睡眠时长，点击进入那一晚的详情
 */
class BraceletSleepAdapter(
    val context: Context,
    val list: ArrayList<WristHistoryDataResult.BraceletSleepData>
) : RecyclerView.Adapter<BraceletSleepAdapter.SleepHolder>() {

    /**
     * Clears first, so after the call the list holds only datas, in their order.
     */
    fun addDatas(datas: ArrayList<WristHistoryDataResult.BraceletSleepData>) {
        list.clear()
        list.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepHolder =
        SleepHolder(LayoutInflater.from(context).inflate(R.layout.item_bracelet_sleep, parent, false))

    override fun onBindViewHolder(holder: SleepHolder, position: Int) {
        val data = list[position]
        holder.dateTv.text = WeekRangeFormatter.toShortDate(data.date)
        // totalSleepTime is divided by 1000 and then by 60, so it is taken as milliseconds and cut
        // to whole minutes: 27,000,000 gives 450. Those minutes go to splitDuration, whose first
        // and second entries are shown with the hour and minute units.
        val duration = DateUtils.splitDuration((data.totalSleepTime / 1000 / 60).toInt())
        holder.timeTv.text = BarChartUtils.buildSizedText(duration[0], context.getString(R.string.hour_small))
        // append adds the minutes after the hours set on the line before, so these two lines must
        // stay in this order.
        holder.timeTv.append(BarChartUtils.buildSizedText(duration[1], context.getString(R.string.minute)))
        holder.itemView.setOnClickListener {
            context.startActivity(BraceletSleepDetailActivity.createIntent(context, data))
        }
    }

    override fun getItemCount(): Int = list.size

    class SleepHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateTv: TextView = itemView.findViewById(R.id.item_sleep_date_tv)
        val timeTv: TextView = itemView.findViewById(R.id.item_sleep_time_tv)
    }
}
