package com.torravel.foreign.user.view.behaviour

import com.torravel.foreign.base.callback.ActivityView

/**
 * The baby height result screen: whether the height was kept as a growth record on the server.
 */
interface BabyHeightMeasureResultView : ActivityView {
    fun uploadSuccess()

    fun uploadFailed()
}
