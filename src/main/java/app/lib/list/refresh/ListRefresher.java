/*
 * Contract between a list source and its display: a refresher subscribes to Source.load, gives
 * each result to Target.setData, then calls Source.onLoaded, as RefreshHelper does.
 */
package app.lib.list.refresh;

import rx.Observable;

/**
 * Loads a list from its source and hands it to the adapter showing it.
 */
public interface ListRefresher<T> {

    /**
     * Where the list comes from; told after each load.
     */
    interface Source<T> {
        Observable<T> load();

        void onLoaded(T data);
    }

    /**
     * What shows the list.
     */
    interface Target<T> {
        void setData(T data);
    }

    void attachPresenter(Source<T> source);

    void setAdapter(Target<T> target);

    void refresh();
}
