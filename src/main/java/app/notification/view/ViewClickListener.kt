/*
 * Turns a Kotlin lambda into View.OnClickListener, passing the clicked view.
 */
package app.notification.view

import android.view.View

class ViewClickListener(private val action: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(view)
    }
}
