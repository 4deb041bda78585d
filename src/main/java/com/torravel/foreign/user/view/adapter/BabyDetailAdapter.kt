package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.measure.WeightUnits
import com.dravanex.weight_health.R
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import java.util.Date

/**
 * A baby's growth records by day: each day's heading, then its records with weight, height and
 * head circumference and their change since the record before; a record's delete asks the
 * listener.
 */
class BabyDetailAdapter(private val context: Context, private val themeColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnDeleteListener {
        fun onDelete(data: BabyDetailModel)
    }

    /** Day headings (String) and records (BabyDetailModel), in list order. */
    private val rows = ArrayList<Any>()
    private var listener: OnDeleteListener? = null

    fun setData(list: List<BabyDetailListModel>) {
        rows.clear()
        list.forEach { day ->
            rows.add(day.summary ?: "")
            day.babyDetails?.let { rows.addAll(it) }
        }
        notifyDataSetChanged()
    }

    fun setOnDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_baby_detail_day else R.layout.item_baby_detail_record
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val itemView = holder.itemView
        if (row is String) {
            itemView.findViewById<TextView>(R.id.babyDetailDayTv).text = row
            return
        }
        val detail = row as BabyDetailModel
        val data = detail.measureData
        itemView.findViewById<TextView>(R.id.babyDetailTimeTv).text =
            DateUtils.formatDate(Date(data.timestamp * 1000), "HH:mm")
        show(itemView.findViewById(R.id.babyDetailWeightTv), data.weight > 0f,
            WeightUnits.formatWeightDisplay(data.weight, context), detail.babyName)
        show(itemView.findViewById(R.id.babyDetailHeightTv), data.height > 0f,
            "${data.height}cm", detail.birthday)
        show(itemView.findViewById(R.id.babyDetailHeadTv), data.headCircumference > 0f,
            "${data.headCircumference}cm", detail.avatarUrl)
        itemView.findViewById<TextView>(R.id.babyDetailDeleteTv).apply {
            setTextColor(themeColor)
            setOnClickListener { listener?.onDelete(detail) }
        }
    }

    /** A measured value with its change, if any; nothing for a value not measured. */
    private fun show(view: TextView, measured: Boolean, value: String, change: String?) {
        view.visibility = if (measured) View.VISIBLE else View.GONE
        view.text = if (change.isNullOrEmpty()) value else "$value  $change"
    }
}
