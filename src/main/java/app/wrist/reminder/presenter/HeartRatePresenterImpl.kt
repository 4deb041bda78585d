/*
 * Reads the stored heart-rate detection setting, 0 when none is stored, and passes it to the view
 * when initData runs.
 */
package app.wrist.reminder.presenter

import app.system.sp.SpHelper
import app.wrist.reminder.HeartRatePresenter
import com.torravel.foreign.base.Presenter
import wrist.mvp.view.HeartRateView

class HeartRatePresenterImpl(view: HeartRateView) : Presenter<HeartRateView>(view), HeartRatePresenter {

    val spHelper by lazy { SpHelper.getInstance() }

    override fun initData() {
        val s = spHelper.getInt("key_heart_rate_detection", 0)
        view.rendView(s)
    }

}
