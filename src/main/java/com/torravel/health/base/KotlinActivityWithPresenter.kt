package com.torravel.health.base

import app.base.activity.PresenterActivity
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.titlebar.TitleBar

/**
 * The Anko screen with a presenter; its screens build their title bar in initView and use it
 * after.
 */
abstract class KotlinActivityWithPresenter<P : Presenter<V>, V : Presenter.View> : PresenterActivity<P, V>() {
    override val titleBar: TitleBar
        get() = mTitleBar
}
