/*
 * Draws the grid lines in onDraw. A decoration is made once through Builder and then tuned by
 * adding adapter positions to the two public lists, which are read again on every draw, so a
 * change shows at the next redraw. Each pass resolves the colour, finds the span count, clamps the
 * bottom lines to the padded width less horizontalSpan, and walks the attached children. No
 * offsets are set, so each 1 px line lies on the item's own last row or column of pixels and is
 * drawn before the children.
 */
package com.torravel.foreign.other.widget.recycleview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 1 px lines of a grid: a line under each item and one at the right of each item but the last of
 * its row. The lines under the items at the adapter positions in horizontalDivideInvisible, and
 * those at the right of the positions in verticalDivideInvisible, are left out. The lines stop
 * horizontalSpan pixels short of the list's left and right edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Callers fill both lists after build. Duplicates do no harm, since onDraw only asks contains,
     * but removing one copy of a duplicated position still leaves its line hidden.
     */
    public final List<Integer> verticalDivideInvisible = new ArrayList<>();
    public final List<Integer> horizontalDivideInvisible = new ArrayList<>();

    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int color;
    private final boolean colorResource;

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        color = builder.color;
        colorResource = builder.colorResource;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The colour is resolved on every draw. With colorResource the id is looked up through the
        // list's context each time; otherwise color is used as ARGB.
        paint.setColor(colorResource ? ContextCompat.getColor(parent.getContext(), color) : color);
        // Any other layout manager, or none, counts as one span. That marks every item as last in
        // its row, so no right-hand lines are drawn.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Example: width 1080, padding 16 on each side and horizontalSpan 20 give minX 36 and maxX
        // 1044, so an item from 0 to 540 gets its bottom line from 36 to 540.
        int minX = parent.getPaddingLeft() + horizontalSpan;
        int maxX = parent.getWidth() - parent.getPaddingRight() - horizontalSpan;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child with no adapter position, such as one being animated out, is skipped, since
            // neither list can be matched against it.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int left = Math.max(child.getLeft(), minX);
            int right = Math.min(child.getRight(), maxX);
            // The check right > left keeps an item that lies wholly inside the horizontalSpan
            // margin from drawing an empty or reversed rectangle.
            if (!horizontalDivideInvisible.contains(position) && right > left) {
                c.drawRect(left, child.getBottom() - 1, right, child.getBottom(), paint);
            }
            // An item counts as last in its row when its right edge comes within 1 px of the
            // padded right edge. This allows for rounding in the span widths, so the last column
            // gets no line.
            boolean lastInRow = child.getRight() >= parent.getWidth() - parent.getPaddingRight() - 1 || spanCount == 1;
            if (!lastInRow && !verticalDivideInvisible.contains(position)) {
                // The right-hand line runs the full height of the item on its last pixel column,
                // and horizontalSpan does not clamp it.
                c.drawRect(child.getRight() - 1, child.getTop(), child.getRight(), child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private int horizontalSpan;
        /**
         * With setColorResource(true) this field is read as a resource id, so a real id must then
         * be given through setColor.
         */
        private int color = 0xFFE0E0E0;
        private boolean colorResource;

        public Builder setHorizontalSpan(int horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        /** true: the colour given to setColor is a colour resource id. */
        public Builder setColorResource(boolean colorResource) {
            this.colorResource = colorResource;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * build copies the settings, so changing the builder afterwards leaves a built decoration
         * as it was.
         */
        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
