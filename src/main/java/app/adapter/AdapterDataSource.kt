package app.adapter

import app.data.source.DataSource

class AdapterDataSource<T>(val amazingAdapter: AmazingAdapter<T, *>) : DataSource<List<T>> {


    override fun getData(): ArrayList<T> {
        return amazingAdapter.dataList()
    }

    override fun isEmpty(): Boolean {
        return amazingAdapter.dataList().isEmpty()
    }

    // Replaces the whole data set when the flag is set, otherwise adds the new items.
    override fun replaceData(data: List<T>, notify: Boolean) {
        if (notify) {
            amazingAdapter.dataList().clear()
            amazingAdapter.dataList().addAll(data)
            amazingAdapter.rebuild()
            amazingAdapter.refresh()

        } else {
            // Without notify, new items go in at totalCount(), after the existing ones; -1 passes
            // to addData unchanged.
            amazingAdapter.addData(data, -1, amazingAdapter.totalCount())
        }
    }
}
