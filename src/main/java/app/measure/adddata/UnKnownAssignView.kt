/*
 * Callbacks for showing assignable users and learning whether assigning unknown measurements
 * succeeded or failed.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.user.model.UserModel

interface UnKnownAssignView : Presenter.View {

    fun onInitRv(list: ArrayList<UserModel>)

    fun onDistributeSuccess()

    fun onDistributeFailure()
}
