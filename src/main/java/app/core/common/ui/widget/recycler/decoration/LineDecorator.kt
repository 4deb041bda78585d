/*
 * Every row but the last gets a bottom offset of space, so gaps fall only between rows.
 */
package app.core.common.ui.widget.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of space pixels between the rows of a vertical list; none after the last row.
 */
class LineDecorator(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example with 4 items: positions 0 to 2 get space and position 3 gets 0. A view at
        // position -1 (NO_POSITION) or an empty adapter also gets 0, since the range is then empty
        // or misses it.
        outRect.set(0, 0, 0, if (position in 0 until count - 1) space else 0)
    }
}
