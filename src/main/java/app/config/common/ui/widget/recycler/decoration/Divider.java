/*
 * Draws divider lines for a vertical RecyclerView from settings fixed by DividerBuilder.
 * getItemOffsets reserves room around each row and onDraw paints into that same room, so the two
 * must agree. A line goes above row 0 only with showFirst, under each row except the last unless
 * showLast is set, and at the sides when hasSideLines is set. shrinkEdges decides whether the left
 * and right margins inset the rows themselves or only the horizontal lines.
 */
package app.config.common.ui.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows of a vertical list, made with DividerBuilder. A line may be
 * inset from the left and right, drawn above the first row and below the last, and rows may get
 * lines at their sides too.
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int left;
    private final int right;
    private final int top;
    private final boolean showFirst;
    private final boolean showLast;
    private final boolean hasSideLines;
    private final boolean shrinkEdges;

    private Divider(DividerBuilder builder) {
        paint.setColor(builder.color);
        height = builder.height;
        left = builder.left;
        right = builder.right;
        top = builder.top;
        showFirst = builder.showFirst;
        showLast = builder.showLast;
        hasSideLines = builder.hasSideLines;
        shrinkEdges = builder.shrinkEdges;
    }

    public int getDividerHeight() {
        return height;
    }

    /**
     * With no adapter no row counts as last, so every row gets a bottom line.
     */
    private boolean isLast(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row being removed has no adapter position. Its offsets are left as given here, and
        // onDraw gives it no lines.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            // Only row 0 gets top space: the setTop gap, plus room for the first line when
            // showFirst is set. For top 8 and height 2 with showFirst, that is 10, and onDraw
            // paints the line in the lower 2 pixels, just above the row.
            outRect.top = top + (showFirst ? height : 0);
        }
        // Every row except the last reserves height below it, and the last does so only with
        // showLast. For 5 rows with showLast false, rows 0 to 3 get a bottom offset and row 4 gets
        // none.
        if (!isLast(position, parent) || showLast) {
            outRect.bottom = height;
        }
        if (hasSideLines) {
            // With shrinkEdges the row moves in by the margin plus the side line, so left 16 and
            // height 2 give 18. Without shrinkEdges only the line's width is reserved.
            outRect.left = shrinkEdges ? left + height : height;
            outRect.right = shrinkEdges ? right + height : height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal lines ignore the margins only when side lines are on without shrinkEdges; in
        // every other case they are inset. With side lines, shrinkEdges, left 16 and height 2, a
        // line starts at padding+16, exactly where the left side line (padding+16 to padding+18)
        // begins, so the corners meet.
        int start = parent.getPaddingLeft() + (hasSideLines && !shrinkEdges ? 0 : left);
        int end = parent.getWidth() - parent.getPaddingRight() - (hasSideLines && !shrinkEdges ? 0 : right);
        // Only the children currently laid out are drawn, each into the room that getItemOffsets
        // made beside it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && showFirst) {
                // Painted in the height pixels just above row 0, which is the room getItemOffsets
                // reserved for showFirst.
                c.drawRect(start, child.getTop() - height, end, child.getTop(), paint);
            }
            if (!isLast(position, parent) || showLast) {
                c.drawRect(start, child.getBottom(), end, child.getBottom() + height, paint);
            }
            if (hasSideLines) {
                // Side lines fill the offset reserved beside the row and are only as tall as the
                // row. The full-width horizontal lines cover the corners between rows.
                c.drawRect(child.getLeft() - height, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            }
        }
    }

    /**
     * Settings of a Divider: a 1 px light grey line between rows, no insets, none after the last
     * row, unless set otherwise.
     */
    public static class DividerBuilder {
        private int color = 0xFFE0E0E0;
        private int height = 1;
        private int left;
        private int right;
        private int top;
        private boolean showFirst;
        private boolean showLast;
        private boolean hasSideLines;
        private boolean shrinkEdges;

        public DividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * A short name for setColor. Several setters below likewise have other names, and each
         * forwards to a single method that stores the value.
         */
        public DividerBuilder color(int color) {
            return setColor(color);
        }

        public DividerBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DividerBuilder height(int height) {
            return setHeight(height);
        }

        /**
         * This is the method that stores the left margin; the five methods after it are other
         * names for it.
         */
        public DividerBuilder setLeftMargin(int left) {
            this.left = left;
            return this;
        }

        public DividerBuilder leftMargin(int left) {
            return setLeftMargin(left);
        }

        public DividerBuilder setMarginLeft(int left) {
            return setLeftMargin(left);
        }

        public DividerBuilder marginLeft(int left) {
            return setLeftMargin(left);
        }

        public DividerBuilder setPaddingLeft(int left) {
            return setLeftMargin(left);
        }

        public DividerBuilder setLeftPadding(int left) {
            return setLeftMargin(left);
        }

        /**
         * This is the method that stores the right margin; the four methods after it forward here.
         */
        public DividerBuilder setRightMargin(int right) {
            this.right = right;
            return this;
        }

        public DividerBuilder rightMargin(int right) {
            return setRightMargin(right);
        }

        public DividerBuilder marginRight(int right) {
            return setRightMargin(right);
        }

        public DividerBuilder setRightPadding(int right) {
            return setRightMargin(right);
        }

        public DividerBuilder setRight(int right) {
            return setRightMargin(right);
        }

        /** Space above the first row. */
        public DividerBuilder setTop(int top) {
            // Nothing is drawn in this gap; it only adds space before the first row, above the
            // first line if there is one.
            this.top = top;
            return this;
        }

        /**
         * Draws a line above row 0, with its room added after the setTop gap.
         */
        public DividerBuilder showFirst(boolean showFirst) {
            this.showFirst = showFirst;
            return this;
        }

        /**
         * Draws a line under the last row; this is off by default.
         */
        public DividerBuilder showLast(boolean showLast) {
            this.showLast = showLast;
            return this;
        }

        public DividerBuilder setShowLastDivider(boolean showLast) {
            return showLast(showLast);
        }

        /** Lines at the left and right side of each row as well. */
        public DividerBuilder setHasSideLines(boolean hasSideLines) {
            this.hasSideLines = hasSideLines;
            return this;
        }

        /** With side lines, the rows are inset by the left and right margins. */
        public DividerBuilder setShrinkEdges(boolean shrinkEdges) {
            this.shrinkEdges = shrinkEdges;
            return this;
        }

        /**
         * The values are copied into final fields of the Divider here, so changing the builder
         * afterwards does not change a Divider already built.
         */
        public Divider build() {
            return new Divider(this);
        }
    }
}
