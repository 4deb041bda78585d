/*
 * Receives product types on success, or initDataError when the store request fails.
 */
package app.product.presenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.ProductTypeModel

/**
 * 产品类型的View
 */
interface ProductTypeView : Presenter.TitleBarView
{
    fun renderDatas(productTypeList: List<ProductTypeModel>)
    fun initDataError()
}
