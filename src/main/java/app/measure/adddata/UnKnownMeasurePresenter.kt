/*
 * Sends batch requests through the measure data repository for selected UnKnownData records,
 * either assigning them to a user id or deleting them. Both paths build one comma-joined id string
 * from the list and notify UnKnownMeasureView only on success. On error, the base subscriber
 * handler runs and a debug line is logged, and the view gets no callback.
 */
package app.measure.adddata

import app.base.activity.ProgressSubscriber
import app.debug.DebugLog
import measure.store.AppSession
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.result.UnKnownData

class UnKnownMeasurePresenter(view: UnKnownMeasureView) : Presenter<UnKnownMeasureView>(view) {

    override fun initData() {


    }

    fun distributeData(deleteList: List<UnKnownData>,userId :Long) {
        // The list must not be empty; a single item yields just its id, while ids 3, 7 and 9 yield
        // "3,7,9".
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
                view.distributeSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("he","${ids}分配失败$userId")
            }
        })
    }

    fun deleteData(deleteList: List<UnKnownData>) {
        // The first id is converted to a string before the later ids are appended with commas.
        var ids = deleteList.get(0).id.toString()
        if(deleteList.size > 1) {
            deleteList.forEachIndexed { i, it ->
                if (i != 0) {
                    ids = ids + "," + it.id
                }
            }
        }
        AppSession.measureDataRepository.delete(ids).subscribe(object : ProgressSubscriber<Int>(view) {

            override fun onNext(i: Int) {
                DebugLog.logDebug("he","${ids}数据成功删除")
                view.deleteSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("he","${ids}删除失败")
            }
        })
    }


}
