/*
 * Computes per-item offsets for a grid RecyclerView so each column gets the same total horizontal
 * space while neighbouring items end up exactly spacing pixels apart. With isIncludeEdge the outer
 * edges and the first row's top also get spacing. Otherwise the outer edges get none, left and
 * right are swapped when the stored language is Arabic, and rows after the first get a small top
 * gap.
 */
package com.torravel.foreign.measure.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.system.config.SystemConfigStore
import app.system.language.LanguageType

/**
 * GridLayoutManager 列表中各 item 之间的等分间距
 */
class GridSpacingItemDecoration(
        var spanCount: Int, //列数
        var spacing: Int, //间距
        var isIncludeEdge: Boolean //是否包含两头的边缘
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        try {
            val position: Int = parent.getChildAdapterPosition(view) // item position
            // Column comes from the adapter position, so every item is assumed to span one column;
            // a spanCount of zero throws here, and the catch prints it and leaves outRect
            // unchanged.
            val column = position % spanCount // item column
            if (isIncludeEdge) {
                // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20 and
                // 10/30, so each inner gap is 10+20 or 20+10 = 30.
                outRect.left =
                        spacing - column * spacing / spanCount
                outRect.right =
                        (column + 1) * spacing / spanCount
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                //阿拉伯语，或者是繁体阿拉伯语， 间距在修改
                val languageType = SystemConfigStore.getStringValue("sp_key_language",
                        "", 0L)
                if (languageType != LanguageType.ARABIC_TRAD_TYPE.code
                        && languageType != "ar") {
                    // Same example without edges gives 0/20, 10/10 and 20/0, so the outer sides
                    // stay flush and inner gaps are still 30.
                    outRect.left = column * spacing / spanCount
                    outRect.right =
                            spacing - (column + 1) * spacing / spanCount
                } else {
                    // The two sides are swapped so the first column's zero offset lands on the
                    // right for right-to-left layouts.
                    outRect.right = column * spacing / spanCount
                    outRect.left =
                            spacing - (column + 1) * spacing / spanCount
                }
                if (position >= spanCount) {
                    // Integer division, so a spacing of 30 gives a top gap of 4 pixels.
                    outRect.top = spacing / 7 // item top
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
