/*
 * Receives the ordered feedback rows the presenter built for display.
 */
package app.clock.presenter

import com.torravel.foreign.base.Presenter

interface FeedBackView:Presenter.View2{
    fun renderList(list: List<FeedBackData>)
}
