package com.torravel.foreign.other.widget.itemview;

/**
 * Keeps at most one row of a list open: opening a row closes the one open before it. A click on
 * a row's delete button goes to the OnDeleteListener.
 */
public class SwipeOnItemListener implements SwipeItemView.OnSlideListener {

    /** The only kind of notice a row sends: its delete button was clicked. */
    public static final int NOTICE_DELETE = 0;

    public interface OnDeleteListener {
        void onDeleteClick(SwipeItemView curSwipeItemView, int noticeType);
    }

    private SwipeItemView openItem;
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public void onOpen(SwipeItemView view) {
        if (openItem != null && openItem != view) {
            openItem.close();
        }
        openItem = view;
    }

    @Override
    public void onDeleteClick(SwipeItemView view) {
        if (onDeleteListener != null) {
            onDeleteListener.onDeleteClick(view, NOTICE_DELETE);
        }
    }

    /** Closes the open row, if any. */
    public void closeOpenItem() {
        if (openItem != null) {
            openItem.close();
            openItem = null;
        }
    }

    /** Forgets the open row without moving it, as after the row has been removed from the list. */
    public void clearSwipeState() {
        openItem = null;
    }
}
