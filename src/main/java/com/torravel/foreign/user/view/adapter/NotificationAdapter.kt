package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import app.user.presenter.NotificationPresenterImpl
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.user.model.NotificationModel
import com.dravanex.weight_health.R
import java.util.Date

/**
 * The notices, one row each (title and send time, unread ones in bold), and a last row that says
 * there are no more once paging has ended. A tap opens the notice through the presenter.
 */
class NotificationAdapter(val context: Context?, val presenter: NotificationPresenterImpl) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataList = ArrayList<NotificationModel>()

    private var noMoreData = false

    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        DividerBuilder().setColor(context!!.resources.getColor(R.color.list_divider_color)).build()
    }

    /**
     * Adds one page after those already shown.
     */
    fun updateData(list: List<NotificationModel>) {
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun showNoMoreData() {
        noMoreData = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size + if (noMoreData) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < dataList.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.context.resources.displayMetrics.density
        val padding = (15 * density).toInt()
        if (viewType == 1) {
            val tv = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                text = parent.context.getString(R.string.no_more_data)
            }
            tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(tv) {}
        }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return NotificationHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is NotificationHolder) {
            return
        }
        val model = dataList[position]
        holder.titleTv.text = model.title
        holder.titleTv.paint.isFakeBoldText = model.readFlag == 0
        holder.timeTv.text = DateUtils.formatDate(Date(model.sendAt))
        holder.itemView.setOnClickListener { presenter.onClickNotificationItem(position, model) }
    }

    class NotificationHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val titleTv = TextView(row.context).apply {
            setTextColor(Color.BLACK)
            textSize = 16f
        }
        val timeTv = TextView(row.context).apply {
            setTextColor(Color.GRAY)
            textSize = 12f
        }

        init {
            row.addView(titleTv)
            row.addView(timeTv)
            timeTv.visibility = View.VISIBLE
        }
    }
}
