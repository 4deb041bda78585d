/*
 * Shows a list of CharSequence items as centred one-line rows inside a bottom-style dialog, where
 * a tap on a row goes through the base adapter's click handling and then closes the dialog.
 * setupContent builds a RecyclerView with a divider and creates the adapter.
 * CharSequenceListBuilder.create then fills that adapter with its items and listener straight
 * after the constructor, so the adapter must already exist at that point. Clicks flow from each
 * row view to the adapter's onClick, which ends in dismiss().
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

public class CharSequenceListDialog extends BottomDialog {
    /**
     * Created in setupContent and filled by CharSequenceListBuilder.create; it is also the click
     * listener of every row.
     */
    private CharSequenceAdapter adapter;
    private CharSequence[] items;

    public CharSequenceListDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(FrameLayout contentContainer) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // The last divider is turned off so no line is drawn under the final row.
        Divider divider = new Divider.DividerBuilder()
                .setShowLastDivider(false).setColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0))
                .build();
        // The layout manager is given the same divider height the decoration uses, so both work
        // from one value.
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()).setDividerHeight(divider.getDividerHeight()));
        recyclerView.addItemDecoration(divider);
        // Keeps the list at least as wide as the container's minimum width, so a short list does
        // not narrow the dialog.
        recyclerView.setMinimumWidth(contentContainer.getMinimumWidth());

        // Turns off the overscroll effect at both ends of the list.
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        adapter = new CharSequenceAdapter();
        recyclerView.setAdapter(adapter);

        contentContainer.addView(recyclerView);
    }

    public static class CharSequenceListBuilder extends BaseDialog.BaseDialogBuilder<CharSequenceListDialog> {

        private CharSequence[] items;
        private ItemClickListener<CharSequence> itemClickListener;

        public CharSequenceListBuilder setItems(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public CharSequenceListBuilder setListener(ItemClickListener<CharSequence> listener) {
            this.itemClickListener = listener;
            return this;
        }

        @Override
        public CharSequenceListDialog create() {
            prepare();
            CharSequenceListDialog dialog = new CharSequenceListDialog(context);
            // A null items array throws a NullPointerException here, so setItems must be called
            // before create.
            dialog.adapter.setData(Arrays.asList(items));
            // The listener is handed to the base adapter, whose click handling runs before the
            // dialog closes.
            dialog.adapter.setOnItemClickListener(itemClickListener);
            apply(dialog);
            return dialog;
        }
    }

    /**
     * Declared as an inner, non-static class so onClick can call the enclosing dialog's dismiss().
     */
    class CharSequenceAdapter extends BaseRecyclerAdapter<CharSequence, CharSequenceAdapter.CharSequenceViewHolder> {

        @Override
        public void onClick(View v) {
            // The base adapter's handling runs before dismiss(), so anything it does with the
            // clicked item happens while the dialog is still showing.
            super.onClick(v);
            dismiss();
        }

        @Override
        protected CharSequenceViewHolder createViewHolder(View item) {
            return new CharSequenceViewHolder(item);
        }

        @Override
        public CharSequenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code as a bare TextView that fills the parent's width, is 40 dp
            // high and centres its text.
            TextView itemView = new TextView(parent.getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40)));

            // Every row shares this adapter as its click listener, so onClick above handles all
            // rows.
            itemView.setOnClickListener(this);

            return createViewHolder(itemView);
        }

        @Override
        protected void bindItem(CharSequenceViewHolder holder, CharSequence item) {
            // The cast holds because onCreateViewHolder only ever creates TextView rows.
            TextView text = (TextView) holder.itemView;
            text.setText(item);
            // The size is 15 sp and is set on every bind, so a recycled row always ends up at this
            // size.
            text.setTextSize(15);
        }

        @Override
        protected int getItemLayoutId() {
            // Returns 0 because rows are created in onCreateViewHolder rather than from a layout
            // resource.
            return 0;
        }
        class CharSequenceViewHolder extends BaseRecyclerAdapter.ViewHolder{

            public CharSequenceViewHolder(View item) {
                super(item);
            }
        }
    }

}
