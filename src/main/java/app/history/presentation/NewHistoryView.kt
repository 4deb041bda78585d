/*
 * View contract for history: renders list items and reports deletes, flagged for girth.
 */
package app.history.presentation

import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.base.Presenter

interface NewHistoryView : Presenter.TitleBarView {
    fun renderListData(list:List<HistoryInterface>)
    fun onDeleteListSuccess(girth:Boolean)
}
