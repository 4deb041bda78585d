/*
 * On click, it opens the unknown-measure data screen from the owning fragment. It passes that
 * fragment's unknownMeasureData as read at click time, not at construction.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

internal class UnknownMeasureClickListener(
    private val outer: MeasureHeadConverter,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = this.outer.owner.fragment
        val intent = UnKnownMeasureDataActivity.createIntent(this.context, fragment.unknownMeasureData)
        fragment.startActivity(intent)
    }
}
