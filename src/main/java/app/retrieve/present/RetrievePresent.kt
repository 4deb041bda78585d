/*
 * Sends a retrieve request through UserInfoCase and reacts to its result. Business errors show a
 * toast, and a status_code of 20000 tells the view the retrieve succeeded.
 */
package app.retrieve.present

import android.text.TextUtils
import app.base.activity.ProgressSubscriber
import app.remote.api.UserInfoCase
import com.torravel.foreign.ui.toast.ToastUtil
import com.google.gson.JsonObject
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.dravanex.weight_health.R

class RetrievePresent(view : RetrieveView) : Presenter<RetrieveView>(view)  {
    /**
     * Created on first use, so a presenter that never retrieves never builds a use case.
     */
    private val model:UserInfoCase by lazy { UserInfoCase() }

    fun doRetrieve(retrieveIndex:Int,datas:List<RetrieveData>) {
        model.doRetrieve(retrieveIndex,datas).subscribe( object : ProgressSubscriber<JsonObject>(view)
        {

            override fun onError(e: Throwable) {
                super.onError(e)
                // Only business errors produce a toast here, falling back to a generic message
                // when the error text is empty. Other errors get only the base subscriber's
                // handling.
                if (e is BizErrorException) {

                    if (TextUtils.isEmpty(e.message)) {
                        ToastUtil.showToast(view.ctx, view.ctx.getString(R.string.alertErrorMessage))
                    } else {
                        ToastUtil.showToast(view.ctx, e.message)
                    }

                }
            }

            override fun onNext(jsonObject: JsonObject) {
                super.onNext(jsonObject)
                val code = jsonObject.get("status_code")
                // A response without status_code shows the generic error, while any code other
                // than 20000 does nothing.
                if(code == null)
                {
                    ToastUtil.showToast(view.ctx,view.ctx.getString(R.string.alertErrorMessage))
                    return
                }

              if(code.asString == "20000")
              {
                  view.retrieveSuccess()
              }
            }

        })

    }

}
