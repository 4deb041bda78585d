/*
 * Callbacks that let a screen show a weight value or hide it.
 */
package app.user.account

import com.torravel.foreign.base.callback.ActivityView

interface WeightView : ActivityView {
    fun showWeight(weight: Float)
    fun hideWeight()
}
