/*
 * Contract for a baby list screen: show and hide a loading indicator, then receive the list, which
 * may be null.
 */
package app.user.account

import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.user.model.BabyDetailListModel

interface BabyListView : ActivityView {

    fun showLoading()

    fun hideLoading()

    /**
     * 显示宝宝列表
     */

    fun showBabyList(babyDetailList: List<BabyDetailListModel>?)

}
