/*
 * Callbacks GirthGoalPresenter uses to report goal-saving outcomes.
 */
package app.girth.presentation

import com.torravel.foreign.base.Presenter

interface GirthGoalView : Presenter.View {

    fun showGoalInadequacy()

    fun showMeasureGirth()

    fun onSaveGoalSuccess()
}
