package com.torravel.foreign.base.view.behaviour

import com.torravel.foreign.base.callback.ActivityView

/**
 * A view that can open screens, under the name the subscribers use.
 */
typealias INavigateView = ActivityView
