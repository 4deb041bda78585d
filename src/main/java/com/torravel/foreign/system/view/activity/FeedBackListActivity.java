/*
 * Shows a list of feedback records and opens each one as a web page. initView attaches a
 * FeedBackPresenter2 to this screen, asks it to load records and then sets up the list. The
 * presenter answers through showFeedBacks, which hands the models to the adapter. Tapping a record
 * opens Html5Activity. For records that carry a server id, the tap also reports that id through
 * MessageApi.
 */
package com.torravel.foreign.system.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.view.adapter.FeedBackAdapter;
import com.dravanex.weight_health.R;

import app.remote.api.MessageApi;
import app.clock.presenter.FeedBackPresenter2;
import app.ble.detection.view.FeedBackView;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.torravel.foreign.other.widget.recyclerview.decoration.SpaceItemDecoration;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeedBackListActivity extends BaseActivity implements FeedBackView {

  @BindView(R.id.recycleView)
  RecyclerView recycleView;

  FeedBackPresenter2 presenter;
  FeedBackAdapter adapter;

  @Override
  protected void initView() {
    presenter = new FeedBackPresenter2();
    presenter.attachView(this);
    // The null argument is passed straight to the presenter; the loaded records come back through
    // showFeedBacks.
    presenter.loadFeedBacks(null);

    recycleView.setLayoutManager(new LinearLayoutManager(this));
    // Converts 8 dp to pixels for the current screen density and uses it as the space between
    // items.
    recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(8.0F)));
    adapter = new FeedBackAdapter(this);
    recycleView.setAdapter(adapter);

    adapter.setOnItemClickListener(new ItemClickListener<FeedBackModel>() {
      @Override
      public void onItemClick(int position, FeedBackModel item) {
        // The page URL carries both ids, so localId 5 and id 12 give
        // notifications_feedback.html?feedback_id=5&id=12.
        String url = "notifications_feedback.html?feedback_id=" + item.localId + "&id="
            + item.id;
        startActivity(Html5Activity.Companion.newIntent(FeedBackListActivity.this, url, false, ""));
        // An id of 0 skips the server call, so only records with a server id are reported.
        if (item.id != 0L) {
          new MessageApi().submitMessageId(item.id).subscribe(new DefaultSubscriber() {
            @Override
            public void onNext(@Nullable Object o) {
              super.onNext(o);
            }
          });
        }
      }
    });
  }

  @Override
  protected void initTitleBar() {
    getTitleBar().setTitle(getString(R.string.feedback_record)).setBackgroundColor(getThemeColor());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.feed_back_list_activity;
  }

  /**
   * Left empty because this screen only lists records and never sends one.
   */
  @Override
  public void onSendSuccess() {
  }

  @Override
  public void showFeedBacks(List<FeedBackModel> models) {
    adapter.setData(models);
  }
}
