/*
 * Shows one row per UnitData and draws the chosen row in the theme colour. Which row is chosen is
 * not stored in the adapter; it is read from each item's isChoose flag. setItems keeps the
 * caller's list itself. Callers can therefore change the choose flags in that list, for example
 * through getItems, and then call refresh to redraw. A tap hands the tapped data and its current
 * position to the listener.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.clock.presenter.UnitData;

/**
 * The unit list: one row per unit, the chosen one in the theme colour. A tap hands the row's data
 * and position to the listener.
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitHolder> {

    public interface OnUnitClickListener {
        void onUnitClick(UnitData data, int position);
    }

    private final Context context;
    private final int themeColor;
    private final OnUnitClickListener listener;
    /**
     * This holds the caller's list, not a copy, so changes to that list appear after refresh or
     * any other notify call.
     */
    private List<UnitData> items = new ArrayList<>();

    public UnitAdapter(Context context, int themeColor, OnUnitClickListener listener) {
        this.context = context;
        this.themeColor = themeColor;
        this.listener = listener;
    }

    public List<UnitData> getItems() {
        return items;
    }

    public void setItems(List<UnitData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Use this after changing choose flags or entries in the list that is already held, so every
     * row is bound again.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public UnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        // The row is 50dp tall with 20dp side padding; at density 2.75 that is 137px tall with
        // 55px padding.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
        textView.setTextSize(16f);
        return new UnitHolder(textView);
    }

    @Override
    public void onBindViewHolder(final UnitHolder holder, int position) {
        final UnitData data = items.get(position);
        holder.nameTv.setText(data.getName());
        holder.nameTv.setSelected(data.isChoose());
        // The colour is set on every bind, so recycled rows do not keep the theme colour of a row
        // that was chosen earlier.
        holder.nameTv.setTextColor(data.isChoose() ? themeColor : Color.BLACK);
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given
                // one. The position is read at tap time.
                listener.onUnitClick(data, holder.getAdapterPosition());
            }
        });
    }

    static class UnitHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        UnitHolder(TextView itemView) {
            super(itemView);
            nameTv = itemView;
        }
    }
}
