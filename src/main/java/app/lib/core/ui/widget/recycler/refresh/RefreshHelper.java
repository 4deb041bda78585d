/*
 * Connects a ListRefresher source to an adapter inside a pull-to-refresh frame. attachPresenter
 * and setAdapter must both be called before refresh. refresh subscribes to the source's load,
 * hands each result first to the adapter and then to the source, and ends the frame's refresh.
 */
package app.lib.core.ui.widget.recycler.refresh;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.ProgressSubscriber;
import app.lib.list.refresh.ListRefresher;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Loads the list into the adapter shown in the frame and ends the pull-to-refresh of its frame
 * when the load ends.
 */
public class RefreshHelper<T> implements ListRefresher<T> {

    private final PtrFrameLayout frame;
    private Source<T> source;
    private Target<T> target;

    public RefreshHelper(PtrFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void attachPresenter(Source<T> source) {
        this.source = source;
    }

    /**
     * The adapter shows the list in the frame's content, its RecyclerView.
     */
    @Override
    public void setAdapter(Target<T> target) {
        // The frame's content view must be a RecyclerView and the target a RecyclerView.Adapter,
        // or the casts below fail.
        this.target = target;
        ((RecyclerView) frame.getContentView()).setAdapter((RecyclerView.Adapter<?>) target);
    }

    @Override
    public void refresh() {
        source.load().subscribe(new ProgressSubscriber<T>(frame.getContext()) {
            @Override
            public void onNext(T data) {
                super.onNext(data);
                target.setData(data);
                source.onLoaded(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // refreshComplete runs on both completion and error, so the pull indicator stops
                // either way.
                frame.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                frame.refreshComplete();
            }
        });
    }
}
