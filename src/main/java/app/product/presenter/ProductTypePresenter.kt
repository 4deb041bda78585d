/*
 * Fetches the product type list from ProductStore and passes it to the view, or calls
 * initDataError if the request fails.
 */
package app.product.presenter

import app.product.store.ProductStore
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.model.ProductTypesModel

/**
 * 产品类型显示
 */
class ProductTypePresenter(view: ProductTypeView) : Presenter<ProductTypeView>(view)
{
    fun initProductTypeList()
    {
        ProductStore.instance.initProductTypeList().subscribe(object : DefaultSubscriber<ProductTypesModel>()
        {
            override fun onNext(model: ProductTypesModel?)
            {
                super.onNext(model)
                // A null model neither renders nor reports an error, so the view gets no call at
                // all.
                if (model != null)
                {
                    val productTypeList = model.productTypes
                    view.renderDatas(productTypeList)
                }
            }

            override fun onError(e: Throwable)
            {
                super.onError(e)
                // The base onError runs first, then the view is told to show its failure state.
                view.initDataError()
            }

        })
    }
}
