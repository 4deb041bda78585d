/*
 * Declares the user module's server endpoints as URL strings and the calls made through them as
 * RxJava Observable methods. Each URL appends a path to ApiConfig.baseUrlV2 or
 * ApiConfig.baseUrlV3. No method here names a URL, so the interface itself does not tie a call to
 * an endpoint. The calls cover sign-in and sign-up, user records, goals, messages and notices,
 * third-party accounts, push tokens and scale binding.
 */
package app.user.api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.ManageBelsaFenBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import app.config3.ApiConfig;
import app.config3.RequestParams;

import java.util.Date;

import rx.Observable;

/**
 * 用户模块接口
 */

public interface UserApi {
    /**
     * 登录
     */
    String URL_SIGN_IN = ApiConfig.baseUrlV2 + "users/sign_in.json";
    /**
     * 会话登陆
     */
    String URL_SESSION_SIGN_IN = ApiConfig.baseUrlV2 + "users/session_sign_in.json";
    /**
     * 获取用户
     */
    String URL_LIST_USER = ApiConfig.baseUrlV3 + "users/list_user.json";

    /**
     * The second-user endpoints for delete, single fetch and sign-up all sit on the v2 base.
     */
    String URL_DELETE_SECOND_USER = ApiConfig.baseUrlV2 + "users/delete_second_user.json";
    /**
     * 根据用户id从服务器去拉取用户
     */
    String URL_SINGLE_SECOND_USER = ApiConfig.baseUrlV2 + "users/single_second_user.json";
    /**
     * 重新计算用户目标
     */
    String URL_RESET_GOAL = ApiConfig.baseUrlV2 + "users/reset_goal.json";
    /**
     * 注册
     */
    String URL_SIGN_UP = ApiConfig.baseUrlV2 + "users/sign_up.json";
    /**
     * 第三方注册
     */
    String URL_SIGN_UP_FOR_THIRD = ApiConfig.baseUrlV2 + "users/sign_up_for_third.json";

    /**
     * 发送找回密码验证码
     */
    String URL_PASSWORD_CODE = ApiConfig.baseUrlV2 + "users/password_code.json";

    /**
     * 发送验证码
     */
    String URL_SEND_CODE = ApiConfig.baseUrlV2 + "users/send_code.json";

    /**
     * 校验验证码
     */
    String URL_VALIDATE_CODE = ApiConfig.baseUrlV2 + "users/validate_code.json";

    /**
     * 重置用户密码
     */
    String URL_RESET_PASSWORD = ApiConfig.baseUrlV2 + "users/reset_password.json";

    /**
     * 创建用户
     */
    String URL_CREATE_USER = ApiConfig.baseUrlV2 + "users/create_user.json";

    /**
     * Baby creation uses the v3 base, while URL_CREATE_USER uses v2.
     */
    String URL_CREATE_BABY = ApiConfig.baseUrlV3 + "users/create_baby.json";

    /**
     * 更新用户信息
     */
    String URL_UPDATE_USER = ApiConfig.baseUrlV2 + "users/update_user.json";

    String URL_UPDATE_PASSWORD = ApiConfig.baseUrlV2 + "users/update_password.json";

    /**
     * 添加新用户
     */
    String URL_SECOND_USER_SIGN_UP = ApiConfig.baseUrlV2 + "users/second_user_sign_up.json";

    /**
     * 检查消息是否有更新
     */
    String URL_CHECK_NEW_MESSAGE = ApiConfig.baseUrlV2 + "messages/check_new_message.json";

    /**
     * 信筐
     */
    String URL_CHECK_NEW_INBOX = ApiConfig.baseUrlV3 + "inboxes/check_new_inbox.json";


    /**
     * 更新用户设置
     */
    String URL_UPDATE_USER_SETTING = ApiConfig.baseUrlV3 + "users/update_user_setting.json";

    String URL_REQUEST_USER = ApiConfig.baseUrlV2 + "users/request_user.json";

    /**
     * 添加用户群组
     */
    String URL_ADD_GROUP_USER = ApiConfig.baseUrlV2 + "users/add_group_user.json";

    /**
     * This v2 bind path is separate from the v3 third_accounts/bind_third_account path below.
     */
    String URL_BIND_FOR_THIRD = ApiConfig.baseUrlV2 + "users/bind_for_third.json";

    /**
     * Message endpoints live under messages/ on v2, while the list, delete and read-all notice
     * endpoints live under notices/ on v3.
     */
    String URL_MESSAGE_LIST = ApiConfig.baseUrlV2 + "messages/list.json";


    String URL_LIST_NOTICE = ApiConfig.baseUrlV3 + "notices/list_notice.json";

    String URL_MESSAGE_DETAIL = ApiConfig.baseUrlV2 + "messages/detail.json";

    /**
     * Holds the same path as URL_ADD_GROUP_USER, so the two strings are equal.
     */
    String URL_ADD_GROUP_USER_ALT = ApiConfig.baseUrlV2 + "users/add_group_user.json";

    String URL_SET_HAVE_READ = ApiConfig.baseUrlV2 + "messages/set_have_read.json";

    String URL_MULTIPLE_DELETE = ApiConfig.baseUrlV2 + "messages/multiple_delete.json";

    String URL_DELETE_NOTICE = ApiConfig.baseUrlV3 + "notices/delete_notice.json";

    String URL_READ_ALL_NOTICE = ApiConfig.baseUrlV3 + "notices/read_all_notice.json";

    String URL_VALIDATE_ACCOUNT = ApiConfig.baseUrlV2 + "users/validate_account.json";

    String URL_AGREE_OR_NOT = ApiConfig.baseUrlV2 + "users/agree_or_not.json";
    /**
     * 删除用户
     */
    String URL_DELETE_ACCOUNT = ApiConfig.baseUrlV2 + "users/delete_account.json";

    /**
     * 分配缓存测量数据
     */
    String URL_ASSIGN_CACHE_MEASUREMENT = ApiConfig.baseUrlV3 + "cache_measurements/assign_cache_measurement.json";

    /**
     * 列出需要删除的用户
     */
    String URL_LIST_NEED_DELETE_USER=ApiConfig.baseUrlV3 + "scale_users/list_need_delete_user";


    /**
     * 申请加密密钥
     */
    String URL_APPLY_KEY=ApiConfig.baseUrlV3 + "scale_users/apply_key";


    /**
     * URL_LIST_NEED_DELETE_USER and every URL after it omit the .json suffix that all URLs above
     * them carry.
     */
    String URL_CREATE_SCALE_USER=ApiConfig.baseUrlV3 + "scale_users/create_scale_user";

    /**
     * 列出秤用户
     */
    String URL_LIST_SCALE_USER=ApiConfig.baseUrlV3 + "scale_users/list_scale_user";

    /**
     * 删除秤用户
     */
    String URL_DELETE_SCALE_USER=ApiConfig.baseUrlV3 + "scale_users/delete_scale_user";

    /**
     * 申请网络信息
     */
    String URL_APPLY_NETWORK_INFO=ApiConfig.baseUrlV3 + "scales/apply_network_info";

    /**
     * Sits under scales/ beside URL_APPLY_NETWORK_INFO, not under scale_users/.
     */
    String URL_UPDATE_SECRET_KEY=ApiConfig.baseUrlV3 + "scales/update_secret_key";

    String URL_UPDATE_SCALE_USER=ApiConfig.baseUrlV3 + "scale_users/update_scale_user";

    String URL_LIST_SCALE_USER_WITH_DETAIL=ApiConfig.baseUrlV3 + "scale_users/list_scale_user_with_detail";

    String URL_UNBIND_SCALE_USER=ApiConfig.baseUrlV3 + "scale_users/unbind_scale_user";

    String URL_REGISTER_FCM_TOKEN=ApiConfig.baseUrlV3 + "fcm_tokens/register_fcm_token";

    String URL_DELETE_FCM_TOKEN=ApiConfig.baseUrlV3 + "fcm_tokens/delete_fcm_token";

    String URL_CHECK_THIRD_ACCOUNT_STATUS=ApiConfig.baseUrlV3 + "third_accounts/check_third_account_status";

    String URL_UNBIND_THIRD_ACCOUNT=ApiConfig.baseUrlV3 + "third_accounts/unbind_third_account";

    String URL_BIND_THIRD_ACCOUNT=ApiConfig.baseUrlV3 + "third_accounts/bind_third_account";

    String URL_LIST_THIRD_ACCOUNT=ApiConfig.baseUrlV3 + "third_accounts/list_third_account";

    String URL_BIND_EMAIL=ApiConfig.baseUrlV3 + "third_accounts/bind_email";

    /**
     * These third_accounts sign-in and sign-up paths on v3 differ from the v2
     * URL_SIGN_UP_FOR_THIRD.
     */
    String URL_SIGN_IN_FOR_THIRD_ACCOUNT=ApiConfig.baseUrlV3 + "third_accounts/sign_in_for_third_account";

    String URL_SIGN_UP_FOR_THIRD_ACCOUNT=ApiConfig.baseUrlV3 + "third_accounts/sign_up_for_third_account";

    String URL_CHECK_EMAIL_PRESENT=ApiConfig.baseUrlV3 + "third_accounts/check_email_present";

    String URL_SHOW_BRAND_DEAL=ApiConfig.baseUrlV3 + "deals/show_brand_deal";

    /**
     * Its path ends in index_extension, the same text as UserConstants.KEY_INDEX_EXTENSION and the
     * JSON key the parser reads.
     */
    String URL_UPDATE_INDEX_EXTENSION=ApiConfig.baseUrlV3 + "users/update_index_extension";





    /**
     * Every call below except listBelsaFenWithDetail yields Observable over the raw JsonObject response.
     * listBelsaFenWithDetail yields ManageBelsaFenBean instead, so its response is read as that
     * bean.
     */
    Observable<JsonObject> listUsers();

    /**
     * Takes an int selector, as fetchUserByIndex does, whereas queryRemoteAccount takes its index
     * as a String.
     */
    Observable<JsonObject> fetchUserByType(int type);

    /**
     * Ids are passed as long here and in deleteUserById, fetchConfig and deleteNoticeById,
     * but as String in requestUserInfo and resetUserGoalWithType.
     */
    Observable<JsonObject> fetchSecondUser(long id);

    Observable<JsonObject> updateUserFlag(long id, int flag);

    Observable<JsonObject> updateUserBirthday(long id, Date birthday);

    /**
     * The only call that takes a whole UserGoalBean rather than separate fields.
     */
    Observable<JsonObject> updateUserGoal(UserGoalBean userGoalBean);

    /**
     * Eight calls take a ready-built RequestParams, so the caller assembles the request body:
     * submit, save, submit-with-flags, delete, delete-with-type, confirm, cancel and preview.
     */
    Observable<JsonObject> submitRecord(RequestParams requestParams);

    Observable<JsonObject> saveRecordWithType(RequestParams requestParams, int type);

    /**
     * The two booleans are positional, isConfirm first and isHB6 second, so swapping them still
     * compiles.
     */
    Observable<JsonObject> submitRecordWithFlags(RequestParams requestParams, boolean isConfirm, boolean isHB6);

    Observable<JsonObject> signInByAccount(String account);

    /**
     * Same account argument as signInByAccount, plus an int type.
     */
    Observable<JsonObject> signInWithType(String account, int type);

    /**
     * factoryIdStr is a String here, as it is in listBelsaFenWithDetail and unbindBelsaFen.
     */
    Observable<JsonObject> bindBelsaFen(String factoryIdStr,long userId,int num);

    Observable<JsonObject> signInWithPassword(String account, String password);

    Observable<JsonObject> signUpWithCredentials(String account, String password, String nickName);


    /**
     * Takes the same three strings as signUpWithCredentials, plus an int type.
     */
    Observable<JsonObject> registerAccount(String account, String password, String nickName, int type);

    Observable<JsonObject> listUserSettings();

    Observable<JsonObject> fetchUserByIndex(int index);

    Observable<JsonObject> deleteUserById(long id);

    Observable<JsonObject> deleteRecord(RequestParams requestParams);

    Observable<JsonObject> deleteRecordWithType(RequestParams requestParams, int type);

    Observable<JsonObject> verifyAccount(String account);

    Observable<JsonObject> fetchUserWithType(String account, int type);

    /**
     * Bind and change each come as a pair: an account-and-password form and a form that also takes
     * nickName.
     */
    Observable<JsonObject> bindAccountWithPassword(String account, String password);

    Observable<JsonObject> bindAccountWithCredentials(String account, String password, String nickName);

    /**
     * Takes no argument, like listUsers, listUserSettings, listNotices, listThirdAccounts and
     * listBrandDeals.
     */
    Observable<JsonObject> listMessages();

    Observable<JsonObject> fetchConfig(long id);

    Observable<JsonObject> confirmRecord(RequestParams requestParams);

    Observable<JsonObject> checkEmailPresent(String email);

    Observable<JsonObject> changeUserPassword(String account, String password);

    Observable<JsonObject>changeUserCredentials(String account, String password, String nickName);

    Observable<JsonObject>listNotices();

    Observable<JsonObject>deleteNoticeById(long id);

    Observable<JsonObject>cancelRecord(RequestParams requestParams);

    /**
     * resetUserGoalWithType adds an id after login.
     */
    Observable<JsonObject>resetUserGoal(String login);

    Observable<JsonObject>resetUserGoalWithType(String login,String id);

    Observable<JsonObject> listThirdAccounts();

    Observable<JsonObject> previewRecord(RequestParams requestParams);

    Observable<JsonObject> sendVerificationCode(String email);

    Observable<JsonObject> postAccountData(String email, String nickName);

    Observable<JsonObject> listBrandDeals();

    Observable<JsonObject> requestUserInfo(String id);

    /**
     * Takes id before login, the reverse of resetUserGoalWithType's login-then-id order.
     */
    Observable<JsonObject> queryByKey(String id,String login);

    /**
     * Unbind and bind each have a one-argument form taking only thirdParty, and a second form that
     * adds an openid.
     */
    Observable<JsonObject> unbindThirdAccount(String thirdParty);

    Observable<JsonObject> unbindThirdAccountWithType(String thirdParty, String openid);

    Observable<JsonObject> bindThirdAccount(String thirdParty);

    Observable<JsonObject> bindThirdAccountWithType(String thirdParty, String openid);

    /**
     * Takes one party string, as the one-argument unbind and bind calls do.
     */
    Observable<JsonObject> checkThirdAccountStatus(String thirdPart);

    /**
     * Register and delete both take only the token string, with no user id among the arguments.
     */
    Observable<JsonObject> registerFcmToken(String fcmToken);

    Observable<JsonObject> deleteFcmToken(String fcmToken);

    /**
     * The value goes out as a String, while UserJsonParser stores index_extension as an int.
     */
    Observable<JsonObject> updateIndexExtension(String indexExtension);

    Observable<JsonObject> queryRemoteAccount(String index);

    /**
     * The only call here that takes a session key as an argument.
     */
    Observable<JsonObject> deleteAccount(String sessionKey);

    /**
     * The choice is passed as a String, not a boolean.
     */
    Observable<JsonObject> agreeOrNot(String agree);


    /**
     * 蓝牙秤
     */
    Observable<ManageBelsaFenBean> listBelsaFenWithDetail(String factoryIdStr);

    /**
     * 解绑
     */
    Observable<JsonObject>unbindBelsaFen(String factoryIdStr);



}
