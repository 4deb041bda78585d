package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

public interface FeedBackView extends ActivityView {
  public static final String   EMAIL_TARGET_KEY = "SEND_TO_EMAIL";
  public static final String   SEND_TYPE_KEY    = "SEND_TO_TYPE";
  /**
   * Interface fields are static, so every implementer shares this one mutable list.
   */
  public static final List<FeedBackModel> FEEDBACK_LIST   = new ArrayList<>();

  /**
   * The same list, under the name the H5 pages' module reads it by.
   */
  public static final List<FeedBackModel> CUR_FEEDBACK_DATAS = FEEDBACK_LIST;

  void showFeedBacks(List<FeedBackModel> feedBacks);

  void onSendSuccess();
}
