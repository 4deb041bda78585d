/*
 * Shows one swatch per ThemeColorModel and ticks the one that matches the current theme colour.
 * The base adapter is given the item layout, the holder and the binding through the overridden
 * methods. setThemeColor rebinds all rows, so the tick moves at once.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.adapter.BaseRecyclerAdapter;
import com.torravel.foreign.system.model.ThemeColorModel;

/**
 * The theme colours as swatches; the one in use carries a tick.
 */
public class ThemeColorAdapter extends BaseRecyclerAdapter<ThemeColorModel, ThemeColorAdapter.ThemeColorViewHolder> {

    private final Context context;
    /**
     * This is 0 until setThemeColor is called, so no swatch is ticked unless a model's colour
     * value is 0.
     */
    private int themeColor;

    public ThemeColorAdapter(Context context) {
        this.context = context;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyDataSetChanged();
    }

    @Override
    protected ThemeColorViewHolder createViewHolder(View itemView) {
        return new ThemeColorViewHolder(itemView);
    }

    @Override
    protected void bindItem(ThemeColorViewHolder holder, ThemeColorModel item) {
        holder.colorIv.setBackgroundColor(item.colorValue);
        // The whole colour int is compared, so a swatch is ticked only on an exact match, alpha
        // included. Other swatches are GONE.
        holder.selectedIv.setVisibility(item.colorValue == themeColor ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.theme_color_item;
    }

    class ThemeColorViewHolder extends BaseRecyclerAdapter.ViewHolder {
        ImageView colorIv;
        ImageView selectedIv;

        ThemeColorViewHolder(View itemView) {
            super(itemView);
            colorIv = itemView.findViewById(R.id.colorIv);
            selectedIv = itemView.findViewById(R.id.selectedIv);
        }
    }
}
