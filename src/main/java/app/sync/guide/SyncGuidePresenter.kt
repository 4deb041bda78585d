/*
 * Builds the sync guide list: initData creates two rows from string resources, both with open set
 * to false, and passes them to the view's showData.
 */
package app.sync.guide

import com.torravel.foreign.base.Presenter
import com.dravanex.weight_health.R

class SyncGuidePresenter(view: SyncGuideView) : Presenter<SyncGuideView>(view) {


    fun createItem(name: String, open: Boolean): SyncData {
        return SyncData(name, open)
    }


    override fun initData() {
        val data = ArrayList<SyncData>()
        data.add(createItem(view.ctx.resources.getString(R.string.fit_bit), false))
        data.add(createItem(view.ctx.resources.getString(R.string.google_fit), false))
        view.showData(data)
    }
}
