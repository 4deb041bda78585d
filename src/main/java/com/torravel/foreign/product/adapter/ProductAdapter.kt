/*
 * Shows products as rows of image, name and description from item_product. Rows are filled through
 * setData, which copies the list and redraws every row. A click opens the product's link with
 * ACTION_VIEW on the adapter's context.
 */
package com.torravel.foreign.product.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.product.model.ProductModel
import com.dravanex.weight_health.R

/**
 * 产品列表: a product with a link opens it in the browser.
 */
class ProductAdapter(private val context: Context) : RecyclerView.Adapter<ProductAdapter.Holder>() {

    private val datas = ArrayList<ProductModel>()

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter until
     * setData is called again.
     */
    fun setData(list: ArrayList<ProductModel>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false))

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = datas[position]
        holder.name.text = model.name
        holder.desc.text = model.description
        ImageUtils.displayImage(model.image, holder.image)
        // The listener is set on every bind and replaces the one from the row's previous item, so
        // a recycled row opens the right link.
        holder.itemView.setOnClickListener {
            // url comes from getUrl, which never returns null, so only an empty link is skipped.
            // If no app can handle the link, startActivity throws ActivityNotFoundException.
            if (model.url.isNotEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.url)))
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.product_iv)
        val name: TextView = view.findViewById(R.id.product_name)
        val desc: TextView = view.findViewById(R.id.product_desc)
    }
}
