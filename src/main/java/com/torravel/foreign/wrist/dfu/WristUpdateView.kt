/*
 * Callbacks through which the update presenter reports start, percent progress, completion and
 * failure.
 */
package com.torravel.foreign.wrist.dfu

import com.torravel.foreign.base.Presenter

interface WristUpdateView : Presenter.View {
    fun onStartOTA()
    fun onCompleteOTA()
    fun onFailOTA()
    fun onProgressOTA(process: Int)
}
