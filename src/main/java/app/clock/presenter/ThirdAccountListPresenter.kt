/*
 * Sends third-party account requests through a lazily created AccountApi and reports the results
 * to a ThirdAccountListView. Each method subscribes with a ProgressSubscriber built on the view's
 * context and calls super in onNext before passing the outcome to the view. The list response is
 * parsed into a ThirdAccountListModel. Unbinding reports the party name on any response, while
 * binding first checks status_code.
 */
package app.clock.presenter

import app.base.activity.ProgressSubscriber
import app.config3.json.GsonHelper
import app.remote.api.AccountApi
import com.torravel.foreign.ui.toast.ToastUtil
import com.google.gson.JsonObject
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.system.model.ThirdAccountListModel

class ThirdAccountListPresenter(val thirdAccountView: ThirdAccountListView) : Presenter<ThirdAccountListView>(thirdAccountView) {

    private val accountApiLazy by lazy {
        AccountApi()
    }


    fun unbindThirdAccount(thirdParty: String) {
        accountApi.fetchByName(thirdParty).subscribe(object : ProgressSubscriber<JsonObject>(thirdAccountView.ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                thirdAccountView.onUnbindThirdAccountSuccess(thirdParty)
            }
        })
    }


    fun listThirdAccount() {
        accountApi.fetchInfo().subscribe(object : ProgressSubscriber<JsonObject>(thirdAccountView.ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                val dataJson = GsonHelper.GsonUtils.fromJson(t, ThirdAccountListModel::class.java)
                thirdAccountView.showThirdAccountList(dataJson)
            }
        })
    }

    fun bindThirdAccount(thirdParty: String, facebookOpenid: String) {
        accountApi.verifyCode(thirdParty, facebookOpenid).subscribe(object : ProgressSubscriber<JsonObject>(thirdAccountView.ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                // A response with no status_code ends here with no toast and no callback. Because
                // let is inline, the return below exits onNext itself, so any code other than
                // 20000 shows status_message, or an empty text, instead of calling the bind
                // callback.
                t.get("status_code")?.let {
                    val status_code = it.asInt
                    if (status_code != 20000) {
                        val msg = t.get("status_message")?.asString ?: ""
                        ToastUtil.showToast(thirdAccountView.ctx, msg)
                        return
                    }
                    thirdAccountView.onBindThirdAccountSuccess(thirdParty)
                }
            }
        })
    }

    private val accountApi: AccountApi get() = accountApiLazy
}
