/*
 * Shows String items as a tappable list inside a custom dialog. Picking an item passes it through
 * the base adapter's click handling and then dismisses the dialog. setupContent creates the
 * RecyclerView, the divider and the adapter. StringListBuilder.create fills that adapter with its
 * items and listener right after construction. Each row has a fixed size of 250 by 35 dp, and its
 * text size is set once, when the row is created.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.config.common.ui.widget.recycler.decoration.Divider;
import com.torravel.foreign.base.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;
import com.dravanex.weight_health.R;

import java.util.Arrays;

public class StringListDialog extends BaseCustomDialog {

    private StringAdapter adapter;
    private String[] items;

    public StringListDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(FrameLayout contentContainer) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));
        // Light grey dividers between rows; the builder's other settings stay at their defaults.
        recyclerView.addItemDecoration(new Divider.DividerBuilder()
                .setColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0))
                .build());
        // Keeps the list at least as wide as the container's minimum width.
        recyclerView.setMinimumWidth(contentContainer.getMinimumWidth());
        adapter = new StringAdapter();
        recyclerView.setAdapter(adapter);
        contentContainer.addView(recyclerView);
    }

    public static class StringListBuilder extends BaseDialog.BaseDialogBuilder<StringListDialog> {


        private String[] items;
        private ItemClickListener<String> listener5;

        public StringListBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        @Override
        public StringListDialog create() {
            prepare();
            StringListDialog dialog = new StringListDialog(context);
            // A null items array throws a NullPointerException here, so setItems must come before
            // create.
            dialog.adapter.setData(Arrays.asList(items));
            // Clicked strings go to the listener stored by setListener.
            dialog.adapter.setOnItemClickListener(listener5);
            apply(dialog);
            return dialog;
        }

        public StringListBuilder setListener(ItemClickListener<String> listener) {
            this.listener5 = listener;
            return this;
        }
    }

    /**
     * Non-static so that onClick can reach the enclosing dialog's dismiss().
     */
    class StringAdapter extends BaseRecyclerAdapter<String, StringAdapter.StringViewHolder> {

        @Override
        public void onClick(View v) {
            // The base click handling runs first and the dialog closes afterwards, so one tap both
            // selects an item and dismisses the dialog.
            super.onClick(v);
            dismiss();
        }

        @Override
        protected StringViewHolder createViewHolder(View item) {
            return new StringViewHolder(item);
        }

        @Override
        public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            TextView itemView = new TextView(parent.getContext());
            itemView.setGravity(Gravity.CENTER);

            // Each row has a fixed width of 250 dp rather than MATCH_PARENT, and a height of 35
            // dp.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    DensityUtils.dpToPx(250), DensityUtils.dpToPx(35)));
            // All rows share this adapter as their click listener.
            itemView.setOnClickListener(this);

            // The text size is set once, at creation, to 15 sp; recycled rows keep it, and
            // bindItem changes only the text.
            itemView.setTextSize(15);

            return createViewHolder(itemView);
        }

        @Override
        protected void bindItem(StringViewHolder holder, String item) {
            // Rows are always TextViews created in onCreateViewHolder, so this cast holds.
            TextView text = (TextView) holder.itemView;
            text.setText(item);

        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0 because rows are built in code rather than from a layout resource.
            return 0;
        }

        class StringViewHolder extends BaseRecyclerAdapter.ViewHolder {

            public StringViewHolder(View item) {
                super(item);
            }
        }
    }

}
