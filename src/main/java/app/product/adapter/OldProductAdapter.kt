/*
 * Lists the products of one FirstProductModel as item_product rows showing name, description and
 * image. renderDatas replaces the whole list and scrolls back to the top, and a row click passes
 * the product's id and url to the presenter.
 */
package app.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.product.oldpresenter.OldProductPresenter
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.product.model.FirstProductModel
import com.torravel.foreign.product.model.ProductModel
import com.dravanex.weight_health.R

/**
 * 旧产品列表: a click hands the product to the presenter.
 */
class OldProductAdapter(private val context: Context?, private val recyclerView: RecyclerView, private val presenter: OldProductPresenter) :
    RecyclerView.Adapter<OldProductAdapter.Holder>() {

    /**
     * The adapter keeps its own list, separate from the bean's.
     */
    private val datas = ArrayList<ProductModel>()

    fun renderDatas(bean: FirstProductModel) {
        datas.clear()
        // The elements are copied, so later changes to the bean's list do not show until
        // renderDatas is called again.
        datas.addAll(bean.products)
        notifyDataSetChanged()
        // The list was replaced, so the view is returned to the first row instead of staying at
        // the old scroll position.
        recyclerView.scrollToPosition(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = datas[position]
        holder.name.text = model.name
        holder.desc.text = model.description
        ImageUtils.displayImage(model.image, holder.image)
        // A new listener is set on every bind and captures this position's model, so a reused row
        // reports the product it now shows.
        holder.itemView.setOnClickListener { presenter.onItemClick(model.id, model.url) }
    }

    /**
     * The child views are looked up once, when the holder is created, not on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.product_iv)
        val name: TextView = view.findViewById(R.id.product_name)
        val desc: TextView = view.findViewById(R.id.product_desc)
    }
}
