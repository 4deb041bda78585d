package com.torravel.health.base

import app.base.activity.PresenterActivity

/**
 * The Anko screen with a presenter, under the name its screens use.
 */
typealias KotlinActivityWithPresenter<P, V> = PresenterActivity<P, V>
