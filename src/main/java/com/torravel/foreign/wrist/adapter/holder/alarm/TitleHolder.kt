/*
 * Binds a section header row: renderView looks up the header TextView and shows the given string.
 */
package com.torravel.foreign.wrist.adapter.holder.alarm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.weight_health.R

class TitleHolder(
        itemView: View
) : RecyclerView.ViewHolder(
        itemView
) {
    lateinit var tvHead: TextView

    fun renderView(data: String) {
        tvHead = itemView.findViewById(R.id.tvHead)

        tvHead.text = data
    }
}
