/*
 * Declares the feedback, goal, unit and bluetooth-log calls of a remote service, and each returns
 * an RxJava Observable of a raw Gson JsonObject that callers parse themselves. The URL constants
 * join an ApiConfig base, V2 or V3, with a path. The methods take plain strings and ints or a
 * RequestParams object, and the implementing class decides how each call maps to a URL and a
 * request body.
 */
package app.data.remote;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import app.config3.RequestParams;
import rx.Observable;

public interface FeedbackApi {
    String FEEDBACKS_URL = ApiConfig.baseUrlV2 + "feedbacks.json";

    String RESET_UNIT_URL = ApiConfig.baseUrlV2 + "users/reset_unit.json";

    String FEEDBACK_LIST_URL = ApiConfig.baseUrlV2 + "feedbacks/list.json";

    String RESET_GOAL_URL = ApiConfig.baseUrlV2 + "users/reset_goal.json";

    String USER_FEEDBACK_URL = ApiConfig.baseUrlV2 + "feedbacks/user_feedback.json";

    /**
     * The only endpoint here built on the V3 base; the rest use V2.
     */
    String BLUETOOTH_LOG_URL = ApiConfig.baseUrlV3 + "bluetooth_logs/create_bluetooth_log";

    String FEEDBACKS_ALT_URL = ApiConfig.baseUrlV2 + "feedbacks.json";

    /**
     * Every argument is a String except total, so the caller must format numeric height, weight
     * and age.
     */
    Observable<JsonObject> uploadUserProfile(String date,
                                      String height,
                                      String weight,
                                      String age,
                                      String gender,
                                      int total,
                                      String location,
                                      String security_code);

    Observable<JsonObject> resetGoal(String type,
                              String value);

    Observable<JsonObject> resetUnit(int unit);

    /**
     * Takes an int id, while fetchFeedbackDetail and deleteFeedback below take the id as a String,
     * so callers convert between them.
     */
    Observable<JsonObject> fetchFeedbackById(int id);

    Observable<JsonObject> fetchFeedbackDetail(String id);

    Observable<JsonObject> deleteFeedback(String id);

    Observable<JsonObject> updateUserFeedback(String feedback_id,
                                       String content,
                                       String company);

    Observable<JsonObject> fetchUserFeedback(String company);

    Observable<JsonObject> submitFeedbackWithType(String content,
                                           String company,
                                           String vision);

    /**
     * The submit and update variants take positional arguments named first to fourth. The
     * declaration fixes only their order and types, so a caller must match the implementing
     * class's meaning for each slot.
     */
    Observable<JsonObject> submitWithId(long id,
                                 String first,
                                 String second,
                                 String third);

    Observable<JsonObject> submitWithParams(RequestParams params,
                                     String first,
                                     String second,
                                     String third);

    Observable<JsonObject> updateWithParams(RequestParams params,
                                     String first,
                                     String second,
                                     String third);

    Observable<JsonObject> submitWithFlag(String first,
                                   String second,
                                   String third,
                                   String fourth,
                                   int flag);

    Observable<JsonObject> submitFourWithParams(String first,
                                         String second,
                                         String third,
                                         String fourth,
                                         RequestParams params);

    Observable<JsonObject> fetchUserGoal(String gender);

    Observable<JsonObject> uploadBluetoothLog(String logContent);

    Observable<JsonObject> fetchFeedbacks(String company);
}
