package app.data.remote;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import app.config3.RequestParams;
import n.g_2;

/**
 * Each URL is an ApiConfig base joined to a path with no separator, so those bases must end in a
 * slash.
 */
public interface FeedbackApi {
    String FEEDBACKS_URL = ApiConfig.baseUrlV2 + "feedbacks.json";

    String RESET_UNIT_URL = ApiConfig.baseUrlV2 + "users/reset_unit.json";

    String FEEDBACK_LIST_URL = ApiConfig.baseUrlV2 + "feedbacks/list.json";

    String RESET_GOAL_URL = ApiConfig.baseUrlV2 + "users/reset_goal.json";

    String USER_FEEDBACK_URL = ApiConfig.baseUrlV2 + "feedbacks/user_feedback.json";

    /**
     * Built on baseUrlV3 and, unlike the other paths here, has no .json suffix.
     */
    String BLUETOOTH_LOG_URL = ApiConfig.baseUrlV3 + "bluetooth_logs/create_bluetooth_log";

    /**
     * Same text as FEEDBACKS_URL. The two are separate constants, so editing one leaves the other
     * unchanged.
     */
    String FEEDBACKS_ALT_URL = ApiConfig.baseUrlV2 + "feedbacks.json";

    /**
     * Every value except total is passed as a string, so the caller does the number formatting.
     */
    g_2<JsonObject> uploadUserProfile(String date,
                                      String height,
                                      String weight,
                                      String age,
                                      String gender,
                                      int total,
                                      String location,
                                      String security_code);

    g_2<JsonObject> resetGoal(String type,
                              String value);

    g_2<JsonObject> resetUnit(int unit);

    g_2<JsonObject> fetchFeedbackById(int id);

    g_2<JsonObject> fetchFeedbackDetail(String id);

    g_2<JsonObject> deleteFeedback(String id);

    g_2<JsonObject> updateUserFeedback(String feedback_id,
                                       String content,
                                       String company);

    g_2<JsonObject> fetchUserFeedback(String company);

    g_2<JsonObject> submitFeedbackWithType(String content,
                                           String company,
                                           String vision);

    /**
     * The trailing strings share one type, so swapping them still compiles. Callers must pass them
     * in the declared order.
     */
    g_2<JsonObject> submitWithId(long id,
                                 String first,
                                 String second,
                                 String third);

    g_2<JsonObject> submitWithParams(RequestParams params,
                                     String first,
                                     String second,
                                     String third);

    g_2<JsonObject> updateWithParams(RequestParams params,
                                     String first,
                                     String second,
                                     String third);

    g_2<JsonObject> submitWithFlag(String first,
                                   String second,
                                   String third,
                                   String fourth,
                                   int flag);

    g_2<JsonObject> submitFourWithParams(String first,
                                         String second,
                                         String third,
                                         String fourth,
                                         RequestParams params);

    g_2<JsonObject> fetchUserGoal(String gender);

    g_2<JsonObject> uploadBluetoothLog(String logContent);

    g_2<JsonObject> fetchFeedbacks(String company);
}
