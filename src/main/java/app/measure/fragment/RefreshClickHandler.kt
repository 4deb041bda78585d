/*
 * On click, reaches the presenter through the styler's banner and asks it to refresh; the clicked
 * view is ignored.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup

internal class RefreshClickHandler(
    private val group: ViewGroup,
    private val styler: MessageBannerStyler
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        styler.banner.presenter.refresh()
    }
}
