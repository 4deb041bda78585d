/*
 * On click, opens the unknown-measurement screen, handing it the fragment's data list.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity

internal class UnknownMeasureClickListener(
    private val fragment: MeasureFragment2,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The list is read at click time, so the screen gets its current contents.
        val list = fragment.getDataList()
        fragment.startActivity(UnKnownMeasureDataActivity.createIntent(context, list))
    }
}
