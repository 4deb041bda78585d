/*
 * Builds the language rows once, in the constructor, in one of two layouts. At first start the
 * rows are every LanguageType in enum order. Otherwise the first row follows the device language
 * and has no type, and it is followed by the two English variants and then the remaining types.
 * setSelectedPosition marks a row by its index, so callers must map a saved language to the index
 * used by the layout this adapter was built with. A tap passes the row's position and its
 * LanguageItem to the listener.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;

import com.torravel.foreign.base.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.system.language.LanguageType;

/**
 * The language list, one row per language in LanguageType order, each named in its own language;
 * the selected row in the theme colour.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {

    public static class LanguageItem {
        public final LanguageType type;
        public final String name;

        LanguageItem(LanguageType type) {
            this.type = type;
            this.name = type.locale.getDisplayName(type.locale);
        }

        /**
         * The row that follows the device language; it has no type.
         */
        LanguageItem(String name) {
            // A tap on this row hands the listener an item whose type is null, so listeners must
            // check type before using it.
            this.type = null;
            this.name = name;
        }
    }

    private final Context context;
    /**
     * The list of the first start.
     */
    private final boolean firstStart;
    private final int themeColor;
    private final List<LanguageItem> items = new ArrayList<>();
    /**
     * This starts at 0, so until setSelectedPosition is called the first row is highlighted: the
     * device-language row in the settings list, or the first LanguageType at first start.
     */
    private int selectedPosition;
    private ItemClickListener<LanguageItem> itemClickListener;

    public LanguageAdapter(Context context, boolean firstStart, int themeColor) {
        this.context = context;
        this.firstStart = firstStart;
        this.themeColor = themeColor;
        if (firstStart) {
            for (LanguageType type : LanguageType.values()) {
                items.add(new LanguageItem(type));
            }
        } else {
            // The settings list: the device language first, then both English variants, then the
            // others in LanguageType order.
            items.add(new LanguageItem(context.getString(R.string.language_follow_system)));
            items.add(new LanguageItem(LanguageType.ENGLISH_TYPE));
            items.add(new LanguageItem(LanguageType.ENGLISH_GB_TYPE));
            for (LanguageType type : LanguageType.values()) {
                // The English variants were already added above, so they are skipped here to avoid
                // listing them twice.
                if (type != LanguageType.ENGLISH_TYPE && type != LanguageType.ENGLISH_GB_TYPE) {
                    items.add(new LanguageItem(type));
                }
            }
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound, so the old selected row loses its highlight as well.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<LanguageItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The 20dp padding and 50dp row height are converted to pixels; at density 3 they come to
        // 60px and 150px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(16f);
        return new LanguageHolder(textView);
    }

    @Override
    public void onBindViewHolder(final LanguageHolder holder, int position) {
        final LanguageItem item = items.get(position);
        holder.nameTv.setText(item.name);
        boolean selected = position == selectedPosition;
        holder.nameTv.setSelected(selected);
        // The text colour is set on every bind, because recycled views would otherwise keep the
        // colour of the row they showed before.
        holder.nameTv.setTextColor(selected ? themeColor : Color.BLACK);
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        LanguageHolder(TextView itemView) {
            super(itemView);
            nameTv = itemView;
        }
    }
}
