/*
 * Screen contract that receives the whole product model in one call.
 */
package app.product.oldpresenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.FirstProductModel

interface OldProductView : Presenter.TitleBarView
{
    fun renderDatas(bean: FirstProductModel)
}
