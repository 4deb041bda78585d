/*
 * Shows the products of one product type passed in the launching intent. initData inflates the
 * layout, binds the title bar, type label and list, and sets the layout as the content view.
 * initView then reads the type from the intent, sets up the list with its adapter and divider,
 * shows a progress dialog and asks the presenter for products. The presenter answers through
 * renderDatas or initDataError, and both close the dialog.
 */
package com.torravel.foreign.product.view.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.health.base.KotlinActivityWithPresenter
import app.product.presenter.ProductPresenter
import app.product.presenter.ProductView
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.yolanda.health.qnbaselibrary.utils.DensityUtils

import com.torravel.foreign.product.adapter.ProductAdapter
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.dravanex.weight_health.R

import java.util.ArrayList

import org.jetbrains.anko.dip

class ProductActivity : KotlinActivityWithPresenter<ProductPresenter, ProductView>(), ProductView {

    companion object {

        val PRODUCT_TYPE_MODEL = "product_type_model"

        /**
         * Stores the type model under PRODUCT_TYPE_MODEL, the same key initView reads it back from
         * as a Parcelable extra.
         */
        fun newIntent(context: Context, model: ProductTypeModel): Intent {

            return Intent(context, ProductActivity::class.java)
                    .putExtra(PRODUCT_TYPE_MODEL, model)
        }
    }

    lateinit var productType: TextView

    lateinit var productRv: RecyclerView

    private var model: ProductTypeModel? = null

    private val mDialogog by lazy {
        ProgressDialog(this)
    }

    private val adapter by lazy {
        ProductAdapter(this)
    }

    private val manager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Uses productRv and productType, which are only assigned in initData, so initData must have
     * run before this method.
     */
    override fun initView() {

        intent?.let {
            model = intent.getParcelableExtra(PRODUCT_TYPE_MODEL)
        }

        mTitleBar.setBackAction { finish() }

        productRv.layoutManager = manager
        productRv.adapter = adapter
        productRv.addItemDecoration(DividerBuilder().setHeight(dip(3))
                .setColor(resources.getColor(R.color.list_divider_color))
                .setLeftMargin(DensityUtils.dp2px(20f)).setRightMargin(DensityUtils.dp2px(20f)).build())

        // If the intent carries no type model, the label stays empty, no dialog appears and no
        // products are requested.
        model?.let {
            productType.text = it.name
            mDialogog?.show()
            presenter.initProductList(it)
        }

    }

    override fun initData() {

        val view = LayoutInflater.from(this).inflate(R.layout.product_activity, null)
        mTitleBar = view.findViewById(R.id.titleBar)
        productType = view.findViewById(R.id.productType)
        productRv = view.findViewById(R.id.productRv)

        setContentView(view)

    }

    override val presenter: ProductPresenter
        get() = ProductPresenter(this)

    /**
     * The presenter calls this with the loaded products; the dialog shown in initView is dismissed
     * before the adapter receives the list.
     */
    override fun renderDatas(list: List<ProductModel>) {
        mDialogog?.dismiss()
        adapter.setData(list as ArrayList<ProductModel>)
    }

    override fun initDataError() {
        mDialogog?.dismiss()
    }

    /**
     * Dismisses the dialog so it is not left showing when the activity is destroyed while a load
     * is still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDialogog?.dismiss()
    }

}
