/*
 * Shows the message center list with pull-to-refresh, an optional menu to mark or delete all
 * messages, and actions for each item. initViews attaches a MessagePresenter and starts loading
 * past feedback entries into the static FeedBackView.FEEDBACK_LIST. It then builds the
 * RecyclerView and gives the adapter and presenter to a RefreshHelper, which does the first load.
 * showMessages stores the latest list, which the delete-all action later passes back to the
 * presenter. Reloading goes through onRefresh, not through pulling the frame.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.other.widget.dialog.CharSequenceListDialog;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.user.model.MessageModel;
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter;
import com.dravanex.weight_health.R;

import app.lib.core.common.feature.check.FeatureChecker;
import app.lib.core.system.api.UnitRequest;
import app.ble.detection.view.FeedBackView;
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder;
import app.lib.core.ui.widget.recycler.refresh.RefreshHelper;
import app.lib.core.user.presenter.MessagePresenter;
import app.user.account.MessageView;
import app.lib.list.refresh.ListRefresher;
import app.base.activity.ProgressSubscriber;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements MessageView {

    public static Intent createIntent(Context context) {
        return new Intent(context, SystemMessageActivity.class);
    }


    @BindView(R.id.messageRv)
    RecyclerView messageRv;
    SystemMessageAdapter adapter;
    MessagePresenter messagePresenter;
    @BindColor(R.color.list_divider_color)
    int divideColor;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Owns the pull frame and, once given the presenter and adapter, drives loading for the list.
     */
    ListRefresher<List<MessageModel>> refreshHelper;
    private UnitRequest messageService = new UnitRequest();

    /**
     * Empty until showMessages is first called, so delete-all before then passes an empty list.
     */
    List<MessageModel> messages = new ArrayList<>();

    /**
     * Fetches older feedback entries before previous_timestamp (null from initViews). The response
     * must contain a "previous_ary" array, and each element becomes a FeedBackModel.
     */
    private void loadPreviousMessages(String previous_timestamp) {
        messageService
                .fetchPrevious(previous_timestamp)
                .subscribe(new ProgressSubscriber<JsonObject>(getContext()) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JsonArray jsonArray = jsonObject.get("previous_ary").getAsJsonArray();
                        List<FeedBackModel> feedBackModelList = new ArrayList<>();
                        for (JsonElement element : jsonArray) {
                            feedBackModelList.add(parseFeedBack(element.getAsJsonObject()));
                        }
                        // Clearing before addAll replaces the shared list instead of appending, so
                        // repeated loads do not duplicate entries.
                        FeedBackView.FEEDBACK_LIST.clear();
                        FeedBackView.FEEDBACK_LIST.addAll(feedBackModelList);
                    }
                });
    }

    /**
     * "created_timestamp", "file_host" and "content" are read without checks and must be present.
     * "feedback_id", "file_paths", "email" and "id" are optional and are set only when present.
     */
    private FeedBackModel parseFeedBack(JsonObject jsonObject) {
        FeedBackModel feedBackModel = new FeedBackModel();
        feedBackModel.time = jsonObject.get("created_timestamp").getAsString();
        feedBackModel.baseUrl = jsonObject.get("file_host").getAsString();
        feedBackModel.content = jsonObject.get("content").getAsString();
        if (jsonObject.has("feedback_id")){
            feedBackModel.localId = jsonObject.get("feedback_id").getAsLong();
        }
        // images is set only for a non-empty array. For example, ["a","b"] gives a two-element
        // array, while [] leaves images as the model created it.
        if (jsonObject.has("file_paths")&&jsonObject.getAsJsonArray("file_paths").size()>0){
            JsonArray path = jsonObject.getAsJsonArray("file_paths");
            String[] paths=new String[path.size()];
            for (int i = 0; i < path.size(); i++) {
                paths[i]=path.get(i).getAsString();
            }
            feedBackModel.images = paths;
        }
        if(jsonObject.has("email")){
            feedBackModel.contact = jsonObject.get("email").getAsString();
        }
        if (jsonObject.has("id")){
            feedBackModel.id = jsonObject.get("id").getAsLong();
        }
        return feedBackModel;
    }

    @Override
    public void onRefresh() {
        // Reloads through the refresh helper, which works with the attached presenter.
        refreshHelper.refresh();
    }

    /**
     * Field initializers run when the activity is constructed, so this exists before initViews
     * uses it below.
     */
    FeatureChecker featureChecker = new FeatureChecker();

    @Override
    protected void initViews() {
        messagePresenter = new MessagePresenter();
        messagePresenter.attachView(this);
        loadPreviousMessages(null);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_title));
        // The menu icon appears when accounts are not required, or when they are required and an
        // account user exists.
        if(
                AppSettings.isAccountRequired() ? featureChecker.hasAccountUser() : true
        ) {
            getTitleBar().setRightIcon(R.drawable.more_system_message)
                    .setRightClickListener(new Runnable() {
                        @Override
                        public void run() {
                            new CharSequenceListDialog.CharSequenceListBuilder().setItems(new CharSequence[]{getResources().getString(R.string.messageCenter_allReal), getResources().getString(R.string.messageCenter_deletedAllMessage)}).setListener(new ItemClickListener<CharSequence>() {
                                @Override
                                public void onItemClick(int position, CharSequence charSequence) {
                                    // Positions follow the items array: 0 is the first entry
                                    // (clearMessages with null) and 1 is the delete-all entry.
                                    if (position == 0) {
                                        messagePresenter.clearMessages(null);
                                    } else if (position == 1) {
                                        // Passes the list last stored by showMessages, not what
                                        // the adapter currently shows.
                                        messagePresenter.deleteMessages(messages);
                                    }
                                }
                            }).setContext(SystemMessageActivity.this.getContext()).create().show();
                        }
                    });
        }
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        messageRv.addItemDecoration(new DividerBuilder().setColor(divideColor).build());
        adapter = new SystemMessageAdapter(this);
        adapter.setMessageClickListener(new SystemMessageAdapter.MessageClickListener() {
            @Override
            public void onItemClick(MessageModel messageModel) {
                // The two checks are independent. A visible feedback message opens its detail,
                // finishes this screen, and still starts the feedback page below.
                if (messageModel.isVisible()) {
                    messageModel.openDetail(getContext());
                    finish();
                }

                if (messageModel.isFeedback()){
                    // For example, msgId 42 gives
                    // "notifications_feedback.html?feedback_id=0&id=42".
                    String url = "notifications_feedback.html?feedback_id=0&id=" + messageModel.msgId;
                    startActivity(Html5Activity.Companion.newIntent(SystemMessageActivity.this,url,false,""));
                }
            }

            @Override
            public void onDeleteClick(long messageId) {
                messagePresenter.deleteMessage(messageId);
            }
        });
        messageRv.addItemDecoration(adapter.getDivider());
        // Stops a horizontal swipe on a row from being taken as a pull-down.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        refreshHelper = new RefreshHelper<>(ptrClassicFrameLayout);
        refreshHelper.attachPresenter(messagePresenter);
        // Since the handler never allows a pull refresh, onRefreshBegin is never reached and is
        // left empty.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //直接返回false, 在onRefresh直接调用presenter更新
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        refreshHelper.setAdapter(adapter);
        // Runs last, after the presenter and adapter are attached, so the first load has both in
        // place.
        refreshHelper.refresh();
    }

    @Override
    public void showMessages(List<MessageModel> messages) {
        // Keeps the presenter's list by reference for the delete-all menu action.
        this.messages = messages;
    }

    @Override
    protected void refreshTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_message_activity;
    }
}
