/*
 * View contract for Html5Presenter, adding nothing to Presenter.View.
 */
package app.h5.presenter

import com.torravel.foreign.base.Presenter

interface Html5PresenterView : Presenter.View
