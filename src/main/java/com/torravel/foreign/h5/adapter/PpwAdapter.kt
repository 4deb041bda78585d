/*
 * Binds a fixed list of H5PpwBean rows to item_h5_ppw views and reports taps to a
 * PpwItemClickListener by position, which the listener maps back to its own list. The list is read
 * as given, and the adapter keeps no other state.
 */
package com.torravel.foreign.h5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.h5.bean.H5PpwBean
import com.dravanex.weight_health.R

/**
 * The sub menus of an H5 title bar menu, in its popup.
 */
class PpwAdapter(private val context: Context, private val datas: List<H5PpwBean>, private val listener: PpwItemClickListener) :
    RecyclerView.Adapter<PpwAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_h5_ppw, parent, false))

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]
        // An id of 0 or less leaves the view's image untouched, so only rows with a positive
        // resource id set an icon.
        if (bean.iconRes > 0) {
            holder.icon.setImageResource(bean.iconRes)
        }
        holder.desc.text = bean.desc
        // adapterPosition is read when the row is tapped, so the listener gets the holder's
        // current place rather than the one it was bound at.
        holder.itemView.setOnClickListener { listener.onClick(holder.adapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.h5_ppw_icon)
        val desc: TextView = view.findViewById(R.id.h5_ppw_desc)
    }

    interface PpwItemClickListener {
        fun onClick(position: Int)
    }
}
