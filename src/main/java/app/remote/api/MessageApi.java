/*
 * Wraps UserRepository requests as scheduled observables for message and notice calls. Most
 * methods pass their argument straight to one repository call. submitMessages and deleteMessages
 * first join the msgId values of a MessageModel list into one string, which is then sent. No state
 * is shared other than the repository instance.
 */
package app.remote.api;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.MessageModel;

import app.core.rx.RxPresenter;
import app.main.core.domain.user.repository.UserRepository;

import java.util.List;

import rx.Observable;

public class MessageApi extends RxPresenter {
  UserRepository requests = new UserRepository();

  public Observable<JsonObject> fetchMessage(Long id) {
    // id must be non-null, since it is unboxed with longValue.
    return applySchedulers(requests.queryAccount(String.valueOf(id.longValue())));
  }

  public Observable sendText(String text) {
    return applySchedulers(requests.fetchUserInfo(text));
  }

  public Observable fetchMessageList() {
    return applySchedulers(requests.fetchServerConfig(0));
  }

  /**
   * Only id is passed to fetchServerConfig.
   */
  public Observable<JsonObject> fetchMessagePage(long id, int page) {
    return applySchedulers(requests.fetchServerConfig(id));
  }

  /**
   * id must be non-null, since toString is called on it.
   */
  public Observable submitMessageId(Long id) {
    return applySchedulers(requests.sendVerifyCode(id.toString()));
  }

  public Observable<JsonObject> queryMessage(String key) {
    return applySchedulers(requests.queryRemote(key));
  }

  public Observable submitMessages(List<MessageModel> list) {
    // ids are sent as one comma-separated string
    StringBuilder builder = new StringBuilder("");
    // Joined with a separator only between items; for example, ids 3, 7 and 9 give "3,7,9". A null
    // or empty list sends "".
    if (list != null && list.size() != 0) {
      for (int i = 0; i < list.size(); i++) {
        builder.append(list.get(i).msgId);
        if (i < list.size() - 1) {
          builder.append(",");
        }
      }
    }
    return applySchedulers(requests.sendVerifyCode(builder.toString()));
  }

  /**
   * The notices after lastId (0: the newest), limit at most.
   */
  public Observable<JsonObject> fetchMessagesAfter(long lastId, int limit) {
    return applySchedulers(requests.updateUserFlag(lastId, limit));
  }

  /**
   * Marks every notice read.
   */
  public Observable<JsonObject> readAllNotices() {
    return applySchedulers(requests.refreshToken());
  }

  /**
   * Deletes the given messages; ids are sent as submitMessages sends them.
   */
  public Observable<JsonObject> deleteMessages(List<MessageModel> list) {
    StringBuilder builder = new StringBuilder("");
    // Same joining as submitMessages; a null list sends "".
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        builder.append(list.get(i).msgId);
        if (i < list.size() - 1) {
          builder.append(",");
        }
      }
    }
    return applySchedulers(requests.deleteMessages(builder.toString()));
  }

  public Observable requestByKey(String key) {
    return applySchedulers(requests.fetchProfile(key));
  }

  public Observable requestByKeyAndType(String key, int type) {
    return applySchedulers(requests.fetchUserData(key, type));
  }
}
