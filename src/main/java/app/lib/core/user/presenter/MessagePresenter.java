/*
 * Presents the account's message list and the actions on it. load fetches one page and maps its
 * messages array to MessageModel objects through parse, and onLoaded hands the result to the
 * attached view. Mark-read and delete calls subscribe through reloadAfter, which asks the view to
 * refresh after each reply. attachView must therefore come before any of these calls.
 */
package app.lib.core.user.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.user.model.MessageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.activity.ProgressSubscriber;
import app.lib.list.refresh.ListRefresher;
import app.remote.api.MessageApi;
import app.user.account.MessageView;
import rx.Observable;
import rx.functions.Func1;

/**
 * The account's messages: loads them, marks them read and deletes them; the view reloads after
 * each change.
 */
public class MessagePresenter implements ListRefresher.Source<List<MessageModel>> {

    private final MessageApi messageApi = new MessageApi();
    private MessageView view;

    public void attachView(MessageView view) {
        this.view = view;
    }

    @Override
    public Observable<List<MessageModel>> load() {
        return messageApi.fetchMessagePage(0, 0).map(new Func1<JsonObject, List<MessageModel>>() {
            @Override
            public List<MessageModel> call(JsonObject json) {
                List<MessageModel> list = new ArrayList<>();
                // A reply without a messages array gives an empty list, not an error.
                JsonArray array = json.getAsJsonArray("messages");
                if (array != null) {
                    for (JsonElement element : array) {
                        list.add(parse(element.getAsJsonObject()));
                    }
                }
                return list;
            }
        });
    }

    @Override
    public void onLoaded(List<MessageModel> data) {
        view.showMessages(data);
    }

    private static MessageModel parse(JsonObject json) {
        MessageModel model = new MessageModel();
        // Every message must carry an id; the optional numeric fields fall back to 0 and the text
        // fields to an empty string.
        model.msgId = json.get("id").getAsLong();
        model.content = string(json, "content");
        model.host = string(json, "host");
        model.path = string(json, "path");
        model.msgType = json.has("msg_type") ? json.get("msg_type").getAsInt() : 0;
        model.status = json.has("status") ? json.get("status").getAsInt() : 0;
        model.deleted = json.has("deleted") ? json.get("deleted").getAsInt() : 0;
        model.createTime = json.has("created_at") ? json.get("created_at").getAsLong() : 0;
        // The display time is built from created_at, read as epoch milliseconds.
        model.time = DateUtils.format(new Date(model.createTime), DateUtils.TIME_FORMAT);
        return model;
    }

    private static String string(JsonObject json, String key) {
        // Returns an empty string for a missing key and for a JSON null alike.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /**
     * Marks the given messages read, all of them when the list is null.
     */
    public void clearMessages(List<MessageModel> list) {
        reloadAfter(messageApi.submitMessages(list));
    }

    public void deleteMessages(List<MessageModel> list) {
        reloadAfter(messageApi.deleteMessages(list));
    }

    public void deleteMessage(long messageId) {
        // A model carrying only the id, wrapped in a one-item list, reuses the batch delete.
        MessageModel model = new MessageModel();
        model.msgId = messageId;
        List<MessageModel> list = new ArrayList<>();
        list.add(model);
        deleteMessages(list);
    }

    @SuppressWarnings("unchecked")
    private void reloadAfter(Observable observable) {
        // The view reloads for each value the call emits; a call that emits none triggers no
        // reload.
        observable.subscribe(new ProgressSubscriber<Object>(view.getContext()) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                view.onRefresh();
            }
        });
    }
}
