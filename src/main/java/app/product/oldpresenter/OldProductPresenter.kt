/*
 * Drives the older product screen. The products request goes through OldProductCase. A non-null
 * result has its latestProductId written to SystemConfigStore before the whole model is handed to
 * the view. An item click may first open a URL in an external viewer, then requests that product
 * by id.
 */
package app.product.oldpresenter

import android.content.Intent
import android.net.Uri
import app.debug.DebugLog
import com.torravel.foreign.product.bizcase.OldProductCase
import app.product.cache.LastProductIdStore
import app.system.config.SystemConfigStore
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.product.model.FirstProductModel

/**
 * 产品列表页面Pesenter
 */
class OldProductPresenter(view: OldProductView) : Presenter<OldProductView>(view)
{
    /**
     * One case object per presenter serves both requests and is exposed through getCase.
     */
    private val productCase = OldProductCase()

    fun getCase() = productCase

    //新建一个Intent对象
    private fun openUrl(url: String)
    {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        view.ctx.startActivity(intent)
    }

    //根据产品Id获取产品对象, 当左右点击之后跳转到打开网页和获取产品
    fun onItemClick(id: Long, url: String)
    {

        // An empty url only skips the intent, and the product request below still runs.
        if (url.length > 0)
            openUrl(url)

        val subscriber = ItemClickSubscriber()
        productCase.getProduct(id.toString()).subscribe(subscriber)
    }

    //获取产品列表
    fun getProductList()
    {
        val subscriber = object : DefaultSubscriber<FirstProductModel>()
        {
            override fun onNext(model: FirstProductModel?)
            {
                super.onNext(model)
                if (model != null)
                {
                    // A null model is ignored, so nothing is stored and the view is not updated.
                    SystemConfigStore.instance.saveValue(LastProductIdStore.lastProductIdKey, model.latestProductId, 0L, 1)
                    view.renderDatas(model)
                }
            }

            override fun onError(e: Throwable)
            {
                super.onError(e)
            }
        }
        productCase.getProducts().subscribe(subscriber)
    }

    class ItemClickSubscriber : DefaultSubscriber<JsonObject>()
    {
        override fun onError(e: Throwable)
        {
            super.onError(e)
        }

        override fun onNext(obj: JsonObject?)
        {
            // The result is only logged, and a null object logs the text "null" because Kotlin's
            // nullable toString does not throw.
            DebugLog.logDebug("onItemClick", obj.toString())
        }
    }
}
