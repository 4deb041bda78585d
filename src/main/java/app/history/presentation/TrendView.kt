/*
 * View contract for the trend presenter that declares no methods of its own.
 */
package app.history.presentation

import com.torravel.foreign.base.Presenter

interface TrendView : Presenter.View{
}
