/*
 * Shows a row of thumbnail tabs in a six-column grid above a ChartTabsBottomLineView that
 * underlines the selected tab. A selection in the adapter moves the underline, records curIndex,
 * notifies the OnIndexChangeListener and refreshes the grid. setTabCount stores its value and also
 * passes it to the underline as its color and to the adapter as its tint.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.thumbnail.ThumbnailAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.weight_health.R;

public class ChartTabView extends FrameLayout {
    @BindView(R.id.indexImageRly)
    RecyclerView indexImageRly;
    int curIndex=0;
    int tabCount;
    @BindView(R.id.bottomLineView)
    ChartTabsBottomLineView bottomLineView;
    ThumbnailAdapter adapter;

    public ChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.chart_tab_view, this, true);
        ButterKnife.bind(this, contentView);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        indexImageRly.setLayoutManager(layoutManager);

        // The adapter starts from an empty array of thumbnails.
        adapter = new ThumbnailAdapter(new int[]{});
        indexImageRly.setAdapter(adapter);
        adapter.setItemSelectListener(new ThumbnailAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                bottomLineView.setIndex(position);
                curIndex = position;
                // listener must be set before the first selection, because it is called without a
                // null check.
                listener.onIndexSelected(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Six underline segments match the six grid columns.
        bottomLineView.setCount(6);
    }


    /**
     * Returns this so the call can be chained with setOnIndexChangeListener.
     */
    public ChartTabView setTabCount(int tabCount) {
        this.tabCount = tabCount;
        bottomLineView.setColor(tabCount);
        adapter.setTintColor(tabCount);
        return this;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public interface OnIndexChangeListener{
        void onIndexSelected(int index);
    }

    ChartTabView.OnIndexChangeListener listener;
    public ChartTabView setOnIndexChangeListener(ChartTabView.OnIndexChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public ThumbnailAdapter getAdapter() {
        return adapter;
    }
}
