/*
 * Callbacks telling a screen that some work started and completed.
 */
package app.user.account

import com.torravel.foreign.base.callback.ActivityView

interface ProgressView : ActivityView {
    fun showStart()
    fun showComplete()
}
