package com.torravel.foreign.user.view.behaviour

import com.torravel.foreign.base.callback.ActivityView

/**
 * A screen that saves a member's answers through FromUserRegisterPresenterImpl.
 */
interface IFromUserRegisterView : ActivityView {

    /** The member is saved. */
    fun bindWiFiDeviceSuccess()
}
