/*
 * Connects the goal screen's DeviceView to the local measurement store and to the goal request.
 * loadUser reads the newest measurement locally and builds a report for it. saveGoal sends the
 * goals and, on success, refreshes CurUser and broadcasts SET_GOAL_UPDATE_ACTION. attachView must
 * run first: view is lateinit, so calling either method before it throws.
 */
package app.clock.presenter

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ble.detection.view.DeviceView
import app.measure.mapper.toMeasuredModel
import app.measure.store.MeasureDataRepository
import app.remote.api.UserInfoCase
import app.report.model.MeasureReport
import app.user.account.ActionConstants
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel

/**
 * The goal screen: shows where the user's newest weight stands and saves the goals.
 */
class SetGoalPresenter {
    lateinit var view: DeviceView

    /**
     * Created only on the first saveGoal.
     */
    private val userInfoCase by lazy { UserInfoCase() }

    fun attachView(view: DeviceView) {
        this.view = view
    }

    /**
     * The report of the user's newest measurement; without one the screen shows no bar.
     */
    fun loadUser(userId: Long) {
        // With no measurement, the method returns without touching the view.
        val latest = MeasureDataRepository.getLatestMeasure(userId) ?: return
        val model = latest.toMeasuredModel()
        val deviceInfo = DeviceInfoModel.create(model.scaleName, model.internalModel)
        view.showDeviceInfo(MeasureReport(model, deviceInfo, view.context))
    }

    /**
     * Saves the goals; once stored the current user is reloaded, the other screens are told and
     * the screen closes.
     */
    fun saveGoal(bean: UserGoalBean) {
        userInfoCase.setGoalWeight(bean).subscribe(object : DefaultSubscriber<UserModel>() {
            override fun onNext(t: UserModel?) {
                // The user is reloaded first, so the goal below is set on the user as it stands
                // after the reload. The UserModel in the reply is not used.
                CurUser.initCurUserById(bean.userId)
                CurUser.getCurUser()?.bodyfatGoal = bean.bodyfatGoal.toString()
                LocalBroadcastManager.getInstance(view.context)
                    .sendBroadcast(Intent(ActionConstants.SET_GOAL_UPDATE_ACTION))
                view.showNoDevice()
            }
        })
    }
}
