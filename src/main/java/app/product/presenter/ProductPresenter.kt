/*
 * Loads the products of one product type from ProductStore and pushes them to the view. When the
 * model is null or the request errors, the view still gets a one-item list built from the type's
 * empty image and description, so a failure renders a placeholder row.
 */
package app.product.presenter

import app.product.store.ProductStore
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.model.ProductsModel

/**
 * 产品列表的显示
 */
class ProductPresenter(view: ProductView) : Presenter<ProductView>(view)
{
    fun initProductList(productType: ProductTypeModel)
    {
        ProductStore.instance.initProductList(productType.id).subscribe(object : DefaultSubscriber<ProductsModel>()
        {
            override fun onNext(model: ProductsModel?)
            {
                super.onNext(model)
                if (model != null)
                {
                    val productList = model.products
                    view.renderDatas(productList)
                }
                else
                    showEmptyProduct(productType)
            }

            // The base handler runs first, then the placeholder replaces the missing data.
            override fun onError(e: Throwable)
            {
                super.onError(e)
                showEmptyProduct(productType)
            }
        })
    }

    /**
     * Builds a ProductModel with only image and name set, e.g. a type whose emptyDescription is
     * "No products" yields one row showing that text.
     */
    private fun showEmptyProduct(productType: ProductTypeModel)
    {
        val productList = ArrayList<ProductModel>()
        val emptyProduct = ProductModel()
        emptyProduct.image = productType.emptyImage
        emptyProduct.name = productType.emptyDescription
        productList.add(emptyProduct)
        view.renderDatas(productList)
    }
}
