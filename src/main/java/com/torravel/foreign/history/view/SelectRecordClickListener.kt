/*
 * Handles a click on a record by looking up its comparison result in the activity's history list.
 * It then marks the data as changed and reloads from that result's record time.
 */
package com.torravel.foreign.history.view

import android.view.View
import app.measure.store.MeasureDataRepository
import com.torravel.foreign.titlebar.TitleBar

class SelectRecordClickListener internal constructor(
    private val titleBar: TitleBar,
    private val activity: MultiNewHistoryActivity,
    private val recordId: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        val compareResult = MeasureDataRepository.findCompareResult(recordId, activity.historyDataList())
        activity.setDataChanged(true)
        // If no comparison result is found, 0L is passed to loadData.
        val time = compareResult?.recordTime() ?: 0L
        activity.loadData(time)
    }
}
