package com.torravel.foreign.user.view.behaviour

import com.torravel.foreign.base.callback.ActivityView

/**
 * A screen that signs up an account through RegisterPresenter.
 */
interface IRegisterView : ActivityView
