/*
 * Shows a list of product types in a RecyclerView and opens the chosen one. initView inflates the
 * layout, finds the views, adds a divider and then calls initData. initData wires the adapter and
 * click listener, shows a progress dialog and asks the presenter for the list. The view callbacks
 * renderDatas and initDataError both dismiss that dialog, and renderDatas also fills the adapter.
 */
package app.product.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.foreign.product.adapter.ProductTypeAdapter
import app.product.presenter.ProductTypePresenter
import app.product.presenter.ProductTypeView
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.view.activity.ProductActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip

class ProductTypeFragment : KotlinFragment<ProductTypePresenter, ProductTypeView>(), ProductTypeView {
    lateinit var recyclerView: RecyclerView
    /**
     * Built lazily on first access, so the fragment must be attached by then or requireContext
     * throws.
     */
    val adapter: ProductTypeAdapter by lazy { ProductTypeAdapter(requireContext()) }
    val manager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    lateinit var productSource: TextView
    lateinit var mTitleBar: TitleBar
    private val mDialogog: ProgressDialog? by lazy { ProgressDialog(requireContext()) }

    // A new presenter is created on every access
    override val presenter: ProductTypePresenter
        get() = ProductTypePresenter(this)

    /**
     * Casts the host activity, so hosting this fragment outside a BaseActivity throws
     * ClassCastException.
     */
    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the fragment.
        mDialogog?.dismiss()
    }

    override fun renderDatas(list: List<ProductTypeModel>) {
        mDialogog?.dismiss()
        // The cast requires the presenter to pass an ArrayList; any other List implementation
        // throws ClassCastException.
        adapter.setData(list as ArrayList<ProductTypeModel>?)
    }

    override fun initDataError() {
        mDialogog?.dismiss()
    }


    override fun initView(context: Context, inflater: LayoutInflater): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val convertView = inflater.inflate(R.layout.product_fragment, null)
        recyclerView = convertView.findViewById(R.id.product_type_rv)
        productSource = convertView.findViewById(R.id.productSource)
        recyclerView.addItemDecoration(
            DividerBuilder()
                .height(requireActivity().dip(3))
                .color(resources.getColor(R.color.list_divider_color))
                .leftMargin(DensityUtils.dp2px(20f))
                .rightMargin(DensityUtils.dp2px(20f))
                .build()
        )
        mTitleBar = convertView.findViewById(R.id.titleBar)
        initListener()
        // Runs after the findViewById calls because it uses recyclerView and productSource.
        initData()
        return convertView
    }

    private fun initData() {
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : ProductTypeAdapter.OnItemClickListener {
            override fun onItemClick(data: ProductTypeModel) {
                showProduct(data)
            }
        })
        productSource.text = "More from ${getString(R.string.app_name)}"
        // Shown before the request so it covers the load until a callback dismisses it.
        mDialogog?.show()
        presenter.initProductTypeList()
    }

    // Opens the jump link in a browser if present, otherwise the product page
    private fun showProduct(model: ProductTypeModel) {
        // An empty jumpLink selects the in-app product page instead.
        if (model.jumpLink.length > 0) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse(model.jumpLink)
            intent.data = content_url
            requireContext().startActivity(intent)
        } else
            requireContext().startActivity(ProductActivity.newIntent(requireContext(), model))
    }

    private fun initListener() {
    }

}
