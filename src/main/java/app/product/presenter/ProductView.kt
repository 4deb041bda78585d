/*
 * Receives the product rows, including a single placeholder row when loading fails.
 */
package app.product.presenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.ProductModel

/**
 * 产品列表的View
 */
interface ProductView : Presenter.View
{
    fun renderDatas(productList: List<ProductModel>)
    fun initDataError()
}
