/*
 * Spaces and draws dividers for a mixed list in which list[position] is the item at the same
 * adapter position. Position 0 and NO_POSITION are skipped. Only SectionItem rows are decorated:
 * headers get 20dp above with a full-width 1dp line at its bottom. Other rows get 1dp above with a
 * line inset by 50dp, whose left part is painted white. Items of any other type get neither an
 * offset nor a line.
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
import com.torravel.foreign.wrist.bean.SectionItem
import com.dravanex.weight_health.R

class SectionDecoration(val context: Context, val list: ArrayList<Any>) : RecyclerView.ItemDecoration() {
    val paint = Paint()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider colour is read once for each draw pass.
        val color = context.getResources().getColor(R.color.color_gray_f4f4f4)

        (0..parent.childCount - 1).forEach {
            val itemView = parent.getChildAt(it)
            // The adapter position is used here, the same as in getItemOffsets, so both index list
            // the same way.
            val position = parent.getChildAdapterPosition(itemView)

            if (position == 0 || position == RecyclerView.NO_POSITION) {
                return@forEach
            }

            // This guard keeps list[position] in range.
            if (position < list.size) {
                val item = list[position]

                if (item is SectionItem) {
                    // x is 0dp, so header lines start at the left edge.
                    val x = DensityUtils.dp2px(0f)

                    if (item.isHeader()) {
                        paint.color = color
                        c.drawRect(x.toFloat(), itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), parent.width.toFloat(), itemView.top.toFloat(), paint)
                    } else if (position != 1) {
                        val x1 = DensityUtils.dp2px(50f).toFloat()

                        paint.color = color
                        c.drawRect(x1, itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), parent.width.toFloat(), itemView.top.toFloat(), paint)

                        paint.color = Color.WHITE
                        // White over the first 50dp leaves only the inset divider visible.
                        c.drawRect(0f, itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), x1, itemView.top.toFloat(), paint)
                    }
                }
            } else if (position == list.size - 1) {
                paint.color = color
                c.drawRect(DensityUtils.dp2px(0f).toFloat(), itemView.top.toFloat() - DensityUtils.dp2px(1f).toFloat(), parent.width.toFloat(), itemView.top.toFloat(), paint)
            }

        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super sets outRect to zero, so a row that returns early or matches no branch gets no
        // space.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        if (position == 0 || position == RecyclerView.NO_POSITION) {
            return
        }

        if (position < list.size) {
            val item = list[position]

            if (item is SectionItem) {
                if (item.isHeader()) {
                    // This is the 20dp gap above a header; onDraw paints only its bottom 1dp.
                    outRect.top = DensityUtils.dp2px(20f)
                } else {
                    outRect.top = DensityUtils.dp2px(1f)
                }
            }
        } else if (position == list.size - 1) {
            outRect.top = DensityUtils.dp2px(20f)
        }
    }

}
