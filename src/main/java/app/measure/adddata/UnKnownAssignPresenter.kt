/*
 * Hands the locally stored users to the view once initData runs, then assigns the selected
 * UnKnownData records to a chosen user id through the measure data repository. The outcome goes
 * back to UnKnownAssignView as a success or failure callback.
 */
package app.measure.adddata

import app.base.activity.ProgressSubscriber
import app.debug.DebugLog
import measure.store.AppSession
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.user.bizcase.UserListCase
import com.torravel.foreign.user.model.UserModel

class UnKnownAssignPresenter(view: UnKnownAssignView) : Presenter<UnKnownAssignView>(view) {

    val userListCase = UserListCase()

    override fun initData() {

        view.onInitRv(userListCase.localUsers as ArrayList<UserModel>)
    }

    fun distributeData(deleteList: List<UnKnownData>, userId :Long) {
        // The list must not be empty, because get(0) throws otherwise; ids are joined with commas,
        // so ids 3, 7 and 9 become "3,7,9".
        var ids = deleteList.get(0).id
        if(deleteList.size > 1) {
            deleteList.forEachIndexed { i, it ->
                if (i != 0) {
                    ids = ids + "," + it.id
                }
            }
        }
        AppSession.measureDataRepository.distribute(ids, userId).subscribe(object : ProgressSubscriber<Int>(view) {

            override fun onNext(i: Int) {
                DebugLog.logDebug("he","${ids}数据成功分配$userId")
                view.onDistributeSuccess()
            }

            override fun onError(e: Throwable) {
                // The base error handling runs before the view is told the assignment failed.
                super.onError(e)
                view.onDistributeFailure()
                DebugLog.logDebug("he","${ids}分配失败$userId")
            }
        })
    }
}
