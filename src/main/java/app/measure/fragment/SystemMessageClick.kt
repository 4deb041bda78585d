/*
 * Opens NewSystemMessageActivity when invoked. It ignores the passed view and uses the context of
 * the container given at construction.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class SystemMessageClick(private val container: ViewGroup) : (View?) -> Unit {

    override fun invoke(target: View?) {
        container.context.startActivity(
            NewSystemMessageActivity.getStartIntent(
                container.context
            )
        )
    }
}
