/*
 * Requests fetchDefaults from a lazily built AccountApi. It calls the view's deleteSuccess only
 * when the JSON reply's status_code equals "20000", ignoring case.
 */
package app.clock.presenter

import app.remote.api.AccountApi
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter

class DeleteAccountPresenter(view:DeleteAccountView):Presenter<DeleteAccountView>(view) {
    private val loginCase:AccountApi by lazy { AccountApi() }
    fun deleteAccount(){
        // Errors and any other status code reach only DefaultSubscriber's handlers, so the view
        // gets no callback in those cases.
        loginCase.fetchDefaults().subscribe(object :DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(obj: JsonObject?) {
                super.onNext(obj)
                obj?.let {
                    if(it.get("status_code").asString.equals("20000",true)){
                        view.deleteSuccess()
                    }
                }
            }
        })
    }
}
