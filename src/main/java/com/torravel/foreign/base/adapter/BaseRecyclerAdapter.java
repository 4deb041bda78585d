/*
 * Base list adapter: a subclass supplies the layout id, builds the holder and binds each item.
 * Every row is tagged with its position at bind time. All rows share this adapter as their click
 * listener, which reads the tag back and passes the position and item to itemClickListener. A null
 * dataList counts as zero items.
 */
package com.torravel.foreign.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torravel.foreign.base.callback.ItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    /**
     * Not static, so its constructor can register the enclosing adapter as the row's click
     * listener before ButterKnife binds the holder's fields.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(BaseRecyclerAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }

    protected List<T> dataList;

    public ItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter() {
    }

    public void setData(List<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no listener or the row was never bound, since its tag
        // is still null.
        if (itemClickListener != null && v.getTag() != null) {
            int pos = (int) v.getTag();
            T item;
            // If the list shrank without a rebind, a stale position such as 5 on a 3-item list
            // yields a null item, but the position is still reported.
            if (pos < dataList.size()) {
                item = dataList.get(pos);
            } else {
                item = null;
            }
            itemClickListener.onItemClick(pos, item);
        }
    }

    public BaseRecyclerAdapter(List<T> list) {
        this.dataList = list;
    }

    protected abstract VH createViewHolder(View itemView);

    protected abstract void bindItem(VH holder, T item);

    protected abstract int getItemLayoutId();

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A layout id of 0 yields an empty plain View instead of an inflated layout.
     */
    protected View createItemView(ViewGroup parent) {
        if (getItemLayoutId() != 0) {
            return LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        } else {
            return new View(parent.getContext());
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent);
        return createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = dataList.get(position);
        // onClick relies on this tag to find the item, so it must be set on every bind.
        holder.itemView.setTag(position);
        bindItem(holder, item);
    }
}
