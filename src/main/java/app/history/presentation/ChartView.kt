/*
 * View contract for the chart screen, adding nothing beyond the title-bar view.
 */
package app.history.presentation

import com.torravel.foreign.base.Presenter

interface ChartView : Presenter.TitleBarView
