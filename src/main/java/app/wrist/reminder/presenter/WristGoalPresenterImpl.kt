/*
 * Sends a goal to the bracelet as command 2007.
 */
package app.wrist.reminder.presenter

import app.debug.DebugLog
import app.wrist.reminder.WristGoalPresenter
import com.torravel.foreign.base.Presenter
import com.dravanex.wrist.model.WristGoal
import wrist.mvp.view.WristSetGoalView
import wrist.util.BraceletUtil

class WristGoalPresenterImpl(view: WristSetGoalView) : Presenter<WristSetGoalView>(view), WristGoalPresenter {


    fun setGoal(time: Long, calorie: Float, dst: Float, sedentary: Int, step: Float, sleep: Float) {
        val goal = WristGoal()
        // Only the step count, truncated to Int, goes into the goal; the time, calorie, distance,
        // sedentary and sleep arguments are not used.
        goal.setStep(step.toInt())
        DebugLog.logDebug("setSetGoal", goal.toString())
        BraceletUtil.sendCommand(view.ctx, 2007, goal)
    }
}
