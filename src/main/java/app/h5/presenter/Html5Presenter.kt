package app.h5.presenter

import com.torravel.foreign.base.Presenter

/**
 * h5操作
 */
class Html5Presenter(view: Html5PresenterView) : Presenter<Html5PresenterView>(view)
