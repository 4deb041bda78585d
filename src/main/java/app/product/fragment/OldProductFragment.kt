/*
 * Shows a product list in a RecyclerView inside a fragment. initView inflates the layout, finds
 * the list and title bar, and adds a divider. It then calls setupViews, which sets the title text,
 * attaches the lazily built layout manager and adapter, and asks the presenter to load products.
 * Results come back through renderDatas, which hands the model to the adapter.
 */
package app.product.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import app.product.adapter.OldProductAdapter
import app.product.oldpresenter.OldProductPresenter
import app.product.oldpresenter.OldProductView
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.product.model.FirstProductModel
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip

class OldProductFragment : KotlinFragment<OldProductPresenter, OldProductView>(), OldProductView {

    lateinit var mTitleBar: TitleBar
    val adapter by lazy {
        // The adapter keeps the presenter returned on its first access; because the getter builds
        // a new one each time, later presenter calls reach other instances.
        OldProductAdapter(context, recyclerView, presenter)
    }
    val manager by lazy {
        LinearLayoutManager(context)
    }
    override val titleBar: TitleBar?
        get() {
            // The cast throws if the host activity is null or not a BaseActivity.
            val baseActivity = activity as BaseActivity
            return baseActivity.titleBar
        }
    lateinit var recyclerView: RecyclerView

    private fun setupViews() {
        mTitleBar.titleTv.text= StringUtils.getString(requireContext(), R.string.tabtar_product_title)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        presenter.getProductList()
    }

    // A new presenter instance is created on every access
    override val presenter: OldProductPresenter
        get() = OldProductPresenter(this)

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.old_product_fragment, null)
        recyclerView = view.findViewById(R.id.product_rv)
        // The divider height is 5 dp converted to pixels through the activity.
        recyclerView.addItemDecoration(DividerBuilder().height(requireActivity().dip(5)).color(resources.getColor(R.color.list_divider_color)).build())
        mTitleBar = view.findViewById(R.id.titleBar)
        // Both lateinit fields must be assigned before this call, since setupViews reads
        // recyclerView and mTitleBar.
        setupViews()
        return view
    }


    override fun renderDatas(bean: FirstProductModel) {
        adapter.renderDatas(bean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
