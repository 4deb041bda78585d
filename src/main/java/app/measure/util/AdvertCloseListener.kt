/*
 * Close-button handler that hides an advert area and marks it as not displayed in the status map.
 */
package app.measure.util

import android.view.View
import android.widget.RelativeLayout

class AdvertCloseListener(private val map: HashMap<Int, Boolean>, private val displayArea: Int, private val layout: RelativeLayout?) : View.OnClickListener {
    override fun onClick(v: View?) {
        map[displayArea] = false
        layout?.visibility = View.GONE
    }
}
