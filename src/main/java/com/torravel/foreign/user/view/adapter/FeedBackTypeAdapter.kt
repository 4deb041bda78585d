package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clock.presenter.FeedBackData
import org.jetbrains.anko.dip

/**
 * The feedback categories, one row each; a tap hands the row's entry and position on.
 */
class FeedBackTypeAdapter(val context: Context, private val onClick: (FeedBackData, Int) -> Unit) :
        RecyclerView.Adapter<FeedBackTypeAdapter.TypeHolder>() {

    private val list = ArrayList<FeedBackData>()

    fun refreshFeedBackData(data: List<FeedBackData>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val text = TextView(context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(50))
        text.setPadding(context.dip(30), 0, context.dip(30), 0)
        text.gravity = android.view.Gravity.CENTER_VERTICAL
        return TypeHolder(text)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val data = list[position]
        holder.text.text = data.name
        holder.text.setOnClickListener { onClick(data, position) }
    }

    class TypeHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
