/*
 * Lists feedback records in plain TextView rows built in code. setData replaces the whole list and
 * redraws every row. Each bound row shows the model's formatted time on one line and its content
 * on the next. A tap reports the row's current position and its model to the listener, if one is
 * set.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback records: one row each with its time and text; a tap goes to the listener.
 */
public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<FeedBackModel> data = new ArrayList<>();
    private ItemClickListener<FeedBackModel> listener;

    public FeedBackAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener<FeedBackModel> listener) {
        this.listener = listener;
    }

    /**
     * The models are copied into the adapter's own list, so later changes to the caller's list are
     * not shown until setData is called again. An empty list leaves no rows.
     */
    public void setData(List<FeedBackModel> models) {
        data.clear();
        data.addAll(models);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedBackModel model = data.get(position);
        ((TextView) holder.itemView).setText(model.formatTime(context) + "\n" + model.content);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not when the row was bound, so rows
                // moved since binding still report where they now are.
                listener.onItemClick(holder.getAdapterPosition(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
