/*
 * Builds the list of feedback categories for the view and routes a chosen category to the screen
 * that handles it. initData reads each title from string resources, wraps it in FeedBackData and
 * passes the ordered list to renderList. openFeedBack later takes a row's type and starts an
 * activity through view.ctx. Login state for the list comes from the secondary constructor.
 * openFeedBack takes its own flag instead, which defaults to false.
 */
package app.clock.presenter

import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.dravanex.weight_health.R

class FeedBackPresenter(view: FeedBackView):Presenter<FeedBackView>(view) {
    /**
     * This stays false when the one-argument constructor is used, and it decides only whether the
     * type-5 row is listed.
     */
    private var isLoggedIn:Boolean=false

    constructor(view: FeedBackView, isLoggedIn:Boolean):this(view) {
        this.isLoggedIn=isLoggedIn
    }

    fun createData(name: String,type:Int): FeedBackData {
        return FeedBackData(name,type)
    }

    override fun initData() {
        val list=ArrayList<FeedBackData>()
        var title=view.ctx.resources.getString(R.string.feedBack_cannotReceiveEmailCode)
        list.add(createData(title,4))
        // Type 5 is listed for logged-in users, or for anyone when the scale feature is on.
        if (isLoggedIn ||AppSettings.isScaleFeatureEnabled()) {
            title=view.ctx.resources.getString(R.string.scale_connect_problem)
            list.add(createData(title,5))
        }
        title=view.ctx.resources.getString(R.string.feedBack_use)
        list.add(createData(title,2))
        title=view.ctx.resources.getString(R.string.feedBack_advice)
        list.add(createData(title,3))
        title=view.ctx.resources.getString(R.string.feedBack_other)
        list.add(createData(title,0))
        view.renderList(list)

    }
    /**
     * For example, type 5 with isLoggedIn false and the scale feature off falls through to
     * FeedBackNoLoginActivity.
     */
    fun openFeedBack(type: Int,isLoggedIn: Boolean=false) {
        if (isLoggedIn) {
            if (type == 5) {
                view.ctx.startActivity(
                    BleDetectionDescActivity.LAUNCHER.createIntent(
                        view.ctx,
                        1
                    )
                )
            } else {
                val next = FeedBackActivity.newIntentWithType(view.ctx,type)
                view.ctx.startActivity(next)
            }

        } else {
            if (type == 5 && AppSettings.isScaleFeatureEnabled()) {
                view.ctx.startActivity(
                    BleDetectionDescActivity.LAUNCHER.createIntent(
                        view.ctx,
                        1
                    )
                )
            } else {
                val next = FeedBackNoLoginActivity.newIntentWithType(view.ctx, type)
                view.ctx.startActivity(next)

            }
        }
    }
}
