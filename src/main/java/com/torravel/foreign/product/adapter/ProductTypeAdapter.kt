/*
 * Lists product types as rows of image and name from item_product_type. A click hands the row's
 * model to the single listener, which decides what to open. setData replaces the list and treats
 * null as empty.
 */
package com.torravel.foreign.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.product.model.ProductTypeModel
import com.dravanex.weight_health.R

/**
 * 产品类型列表
 */
class ProductTypeAdapter(private val context: Context) : RecyclerView.Adapter<ProductTypeAdapter.Holder>() {

    private val datas = ArrayList<ProductTypeModel>()
    /**
     * There is only one listener; setting another replaces it, and with none set, clicks do
     * nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setData(list: ArrayList<ProductTypeModel>?) {
        datas.clear()
        // A null list leaves the adapter empty instead of keeping the old rows.
        list?.let { datas.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_product_type, parent, false))

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = datas[position]
        holder.name.text = model.name
        ImageUtils.displayImage(model.image, holder.image)
        // The lambda reads listener at click time, so a listener set after binding still gets
        // clicks. The model is captured at each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { listener?.onItemClick(model) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.product_type_iv)
        val name: TextView = view.findViewById(R.id.product_type_name)
    }

    /**
     * Receives the model itself, so the caller can check its jump link or pass it on as a
     * Parcelable.
     */
    interface OnItemClickListener {
        fun onItemClick(data: ProductTypeModel)
    }
}
