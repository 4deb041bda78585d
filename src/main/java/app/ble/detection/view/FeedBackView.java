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

  void showFeedBacks(List<FeedBackModel> feedBacks);

  void onSendSuccess();
}
