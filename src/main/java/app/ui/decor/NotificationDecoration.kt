/*
 * Reserves space for and draws 1dp dividers in a notification list grouped into runs. Adapter
 * position 0 is a header that is not in notificationList, so position p reads notificationList[p -
 * 1]. getItemOffsets opens gaps: 21dp above a group's first row, 1dp above every other row, and
 * 1dp below a group's last row. onDraw paints into those gaps, and the shared paint is recoloured
 * before each rectangle.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.wrist.bean.NotificationItem
import com.dravanex.weight_health.R

class NotificationDecoration(val context: Context, val notificationList: ArrayList<NotificationItem>) : RecyclerView.ItemDecoration() {
    val paint = Paint()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider colour is read once for each draw pass.
        val color = context.getResources().getColor(R.color.list_divider_color)

        (0..parent.childCount - 1).forEach {
            val itemView = parent.getChildAt(it)

            val positionList = (itemView.getLayoutParams() as RecyclerView.LayoutParams).viewLayoutPosition

            // The header row and rows past the list get no divider
            if (positionList == 0 || positionList > notificationList.size) {
                return@forEach
            }

            // The index is offset by one for the header, so position 1 reads the first
            // notification.
            val notificationItem = notificationList[positionList - 1]

            if (notificationItem.isFirstInGroup()) {
                paint.color = color
                // This is a full-width 1dp strip directly above the row; the rest of the 21dp gap
                // above it is not painted.
                c.drawRect(0f, itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), parent.width.toFloat(), itemView.top.toFloat(), paint)
            } else {
                // Rows inside a group get a divider that starts 50dp from the left edge.
                val x1 = DensityUtils.dp2px(50f).toFloat()

                paint.color = color
                c.drawRect(x1, itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), parent.width.toFloat(), itemView.top.toFloat(), paint)

                // The left 50dp of the 1dp gap is filled with white, so only the inset part shows
                // the divider colour.
                paint.color = Color.WHITE
                c.drawRect(0f, itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), x1, itemView.top.toFloat(), paint)
            }

            if (notificationItem.isLastInGroup()) {
                paint.color = color
                // This strip fills the 1dp bottom offset that getItemOffsets gives a group's last
                // row.
                c.drawRect(0f, itemView.bottom.toFloat(), parent.width.toFloat(), itemView.bottom.toFloat() + DensityUtils.dp2px(1f), paint)
            }
        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The header, NO_POSITION (-1) and positions past the list keep the offsets they already
        // have.
        if (position <= 0 || position > notificationList.size) {
            return
        }

        val notificationItem = notificationList[position - 1]

        if (notificationItem.isFirstInGroup() && position == 0) {
            outRect.top = DensityUtils.dp2px(21f)
        } else if (notificationItem.isFirstInGroup() && position != 0) {
            outRect.top = DensityUtils.dp2px(21f)
        } else {
            outRect.top = DensityUtils.dp2px(1f)
        }

        // Only the last row of a group gets bottom space, and it is matched by the strip drawn in
        // onDraw.
        if (notificationItem.isLastInGroup()) {
            outRect.bottom = DensityUtils.dp2px(1f)
        }
    }

}
