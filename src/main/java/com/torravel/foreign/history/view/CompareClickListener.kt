/*
 * Handles a click by opening the history comparison screen for the multi-history activity's
 * current selection, using the button's context to build the intent.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.Button
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity

class CompareClickListener internal constructor(
    private val button: Button,
    private val titleBar: TitleBar,
    private val activity: MultiNewHistoryActivity,
    private val recordId: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        activity.startActivity(HistoryDataCompareActivity.navigator.newIntent(button.context,
            activity.selectedData()))
    }
}
