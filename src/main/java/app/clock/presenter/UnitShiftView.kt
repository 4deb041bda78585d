/*
 * A view that is handed the unit rows to show, as UnitData.
 */
package app.clock.presenter

import com.torravel.foreign.base.Presenter

interface UnitShiftView : Presenter.View {

    /**
     * Receives the whole unit list each time.
     */
    fun rendView(listData: List<UnitData>)
}
