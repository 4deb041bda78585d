/*
 * Binds a RecordSurroundView to the base Presenter; adds no members.
 */
package app.girth.presentation

import com.torravel.foreign.base.Presenter

class RecordSurroundPresenter(view: RecordSurroundView) : Presenter<RecordSurroundView>(view)
