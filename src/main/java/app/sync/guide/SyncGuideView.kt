/*
 * Defines the view contract through which the presenter hands the sync rows over for display.
 */
package app.sync.guide

import com.torravel.foreign.base.Presenter

interface SyncGuideView : Presenter.View {

    fun showData(listData: List<SyncData>)
}
