package app.measure.util

import android.view.View
import android.widget.RelativeLayout

/**
 * Closes an advert bar: it stays hidden for that display area while the app runs.
 */
class AdvertCloseListener(
    private val displayStatus: MutableMap<Int, Boolean>,
    private val displayArea: Int,
    private val advertRly: RelativeLayout?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        displayStatus[displayArea] = false
        advertRly?.visibility = View.GONE
    }
}
