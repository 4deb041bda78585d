/*
 * Wraps each user, account, message, scale-user and device-registration request to the backend in
 * a lazy RxJava 1 Observable. Every method builds a RequestParams, or takes one from the caller,
 * and then makes one blocking get, post or put through the shared FitbitApiClient when the
 * Observable is subscribed. Each request goes to a URL constant inherited from UserApi, and the
 * JsonObject reply is emitted followed by completion. Each subscription runs the request again, so
 * subscribing twice sends it twice. The three sign-in methods, fetchUserByIndex and
 * submitRecordWithFlags turn a null reply into a LoginException; submitRecord completes without a
 * value on null; listBelsaFenWithDetail parses the reply into a bean; the rest emit whatever the
 * client returns, null included.
 */
package app.user.api.remote;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.ManageBelsaFenBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.config3.json.GsonHelper;
import app.system.config.SystemConfigStore;
import app.user.api.UserApi;
import app.util.StringUtils;
import com.torravel.foreign.calendar.DateUtils;
import app.util.param.ParamUtil;

import java.util.Date;

import javax.security.auth.login.LoginException;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds no state besides the client, so one instance can serve many calls. Because every
 * OnSubscribe body makes a blocking network call, the request runs on whichever thread subscribes
 * unless the caller adds subscribeOn.
 */
public class UserApiImpl implements UserApi {
    /**
     * Read as UserApiImpl.this.apiClient inside each OnSubscribe, so the value is looked up at
     * subscription time, not when the Observable is built. Reassigning this package-visible field
     * changes which client later subscriptions use.
     */
    FitbitApiClient apiClient;

    /**
     * The client is stored without a null check; a null client only surfaces as a
     * NullPointerException once some Observable is subscribed.
     */
    public UserApiImpl(FitbitApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * 用户通过第三方平台登录
     */
    @Override
    public Observable<JsonObject> signInWithType(final String account, final int type) {
        // The type picks the key for the account: 1 sends it as facebook_account, 2 as
        // twitter_account and 3 as line_account. For example, type 2 with account "abc" posts
        // twitter_account=abc plus version. Any other type matches no case, so the POST to
        // URL_SIGN_IN carries only the version entry.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                switch (type) {
                    case 1:
                        params.put("facebook_account", account);
                        break;
                    case 2:
                        params.put("twitter_account", account);
                        break;
                    case 3:
                        params.put("line_account", account);
                        break;
                }
                // The version value comes from the stored device_info_version preference, read
                // with "0" as the second argument. The same lookup feeds changeUserCredentials and
                // checkThirdAccountStatus, and it feeds submitRecordWithFlags under the key
                // device_version.
                params.put("version", SystemConfigStore.PreferenceHelper.getStringValue("device_info_version", "0", 0L));
                JsonObject json = UserApiImpl.this.apiClient.post(URL_SIGN_IN, params);
                // A null reply (the session ended) fails with a LoginException.
                if (json != null) {
                    subscriber.onNext(json);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LoginException());
                }
            }
        });
    }

    /**
     * 变更extension字段
     */
    @Override
    public Observable<JsonObject> fetchUserByIndex(final int index) {
        // Posts to URL_UPDATE_INDEX_EXTENSION. submitRecordWithFlags sends the same
        // index_extension key, but always with a fixed 0.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                // index is sent as an int under "index_extension". A null reply fails with a
                // LoginException.
                params.put("index_extension", index);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_UPDATE_INDEX_EXTENSION, params);
                if (json != null) {
                    subscriber.onNext(json);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LoginException());
                }
            }
        });
    }

    /**
     * 邮箱密码登录
     */
    @Override
    public Observable<JsonObject> changeUserCredentials(final String email, final String password, final String areaCode) {
        // Posts to the same URL_SIGN_IN as signInWithType, but with email, area code and password
        // instead of a platform account. Both methods share the version entry and the rule that a
        // null reply becomes a LoginException.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                // The password is added through ParamUtil rather than put, with null as the key
                // argument, where queryByKey passes "old_password".
                ParamUtil.addParam(params, password, null);
                params.put("email", email);
                params.put("area_code", areaCode);
                params.put("version", SystemConfigStore.PreferenceHelper.getStringValue("device_info_version", "0", 0L));
                JsonObject json = UserApiImpl.this.apiClient.post(URL_SIGN_IN, params);
                if (json != null) {
                    subscriber.onNext(json);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LoginException());
                }
            }
        });
    }

    /**
     * 拉取消息列表
     */
    @Override
    public Observable<JsonObject> deleteNoticeById(final long lastId) {
        // GETs URL_MESSAGE_LIST. A lastId of 0 leaves last_id out, so 0 requests with no last_id
        // while 57 sends last_id=57. A null reply is passed to onNext unchanged rather than turned
        // into an error.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                if (lastId != 0) {
                    params.put("last_id", lastId);
                }

                JsonObject json = UserApiImpl.this.apiClient.get(URL_MESSAGE_LIST, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 列出用户
     */
    @Override
    public Observable<JsonObject> listThirdAccounts() {
        // Sends an empty parameter set to URL_LIST_USER by GET. With no inputs, every subscription
        // issues an identical call.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                JsonObject json = UserApiImpl.this.apiClient.get(URL_LIST_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改用户密码
     */
    @Override
    public Observable<JsonObject> queryByKey(final String oldPassword, final String password) {
        // PUTs both passwords to URL_UPDATE_PASSWORD. The reply, null or not, is emitted as is.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                // The new password goes in through ParamUtil with a null key, the same way
                // changeUserCredentials and bindAccountWithCredentials add theirs. The old one is
                // added with the explicit key "old_password".
                ParamUtil.addParam(params, password, null);
                ParamUtil.addParam(params, oldPassword, "old_password");
                JsonObject json = UserApiImpl.this.apiClient.put(URL_UPDATE_PASSWORD, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除消息
     */
    @Override
    public Observable<JsonObject> unbindThirdAccount(final String type) {
        // Posts the type string unchanged as "ids" to URL_DELETE_NOTICE. There is no emptiness
        // check here, unlike bindThirdAccount and resetUserGoal, so whatever value arrives is put.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("ids", type);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_DELETE_NOTICE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 批量删除消息
     */
    @Override
    public Observable<JsonObject> bindThirdAccount(final String type) {
        // PUTs to URL_MULTIPLE_DELETE. The only parameter is the optional ids entry.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();

                // When isNotEmpty rejects type, ids is left out entirely and the PUT goes with no
                // parameters, rather than with an empty ids value.
                if (StringUtils.isNotEmpty(type)) {
                    params.put("ids", type);
                }

                JsonObject json = UserApiImpl.this.apiClient.put(URL_MULTIPLE_DELETE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 通过会话密钥登录
     */
    @Override
    public Observable<JsonObject> checkThirdAccountStatus(final String token) {
        // Unlike postAccountData, which signs in with a third-party pair, this sign-in identifies
        // the user only by the token it sends as terminal_user_session_key, plus the version
        // entry.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("terminal_user_session_key", token);
                params.put("version", SystemConfigStore.PreferenceHelper.getStringValue("device_info_version", "0", 0L));
                // The session key and version go to URL_SESSION_SIGN_IN. A null reply fails with a
                // LoginException.
                JsonObject json = UserApiImpl.this.apiClient.post(URL_SESSION_SIGN_IN, params);
                if (json != null) {
                    subscriber.onNext(json);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LoginException());
                }
            }
        });
    }

    /**
     * 解绑第三方登录
     */
    @Override
    public Observable<JsonObject> registerFcmToken(final String fcmToken) {
        // Posts the fcmToken argument as third_party to URL_UNBIND_THIRD_ACCOUNT.
        // bindThirdAccountWithType and postAccountData use the same third_party key but pair it
        // with third_openid; this call sends third_party alone.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("third_party", fcmToken);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_UNBIND_THIRD_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 检查邮箱是否已注册
     */
    @Override
    public Observable<JsonObject> deleteFcmToken(final String email) {
        // GETs URL_CHECK_EMAIL_PRESENT with the email as its only parameter. The reply is emitted
        // unchanged, null included.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                JsonObject json = UserApiImpl.this.apiClient.get(URL_CHECK_EMAIL_PRESENT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 同意或拒绝协议
     */
    @Override
    public Observable<JsonObject> updateIndexExtension(final String indexExtension) {
        // Posts the indexExtension string as "agreements" to URL_AGREE_OR_NOT. This key and
        // endpoint differ from the index_extension update in fetchUserByIndex.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("agreements", indexExtension);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_AGREE_OR_NOT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 更新秤密钥
     */
    @Override
    public Observable<JsonObject> queryRemoteAccount(final String key) {
        // Posts the key string untouched as "scales" to URL_UPDATE_SECRET_KEY. No validation or
        // formatting happens here.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("scales", key);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_UPDATE_SECRET_KEY, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 更新秤用户
     */
    @Override
    public Observable<JsonObject> deleteAccount(final String scaleName) {
        // Posts scaleName as "scale_users" to URL_UPDATE_SCALE_USER. signInByAccount sends the
        // same key to URL_CREATE_SCALE_USER, so the two calls differ only in endpoint.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("scale_users", scaleName);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_UPDATE_SCALE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 请求用户信息
     */
    @Override
    public Observable<JsonObject> agreeOrNot(final String agree) {
        // GETs URL_REQUEST_USER with agree sent under the key "login". The JsonObject reply is
        // emitted as received.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("login", agree);
                JsonObject jsonArray = UserApiImpl.this.apiClient.get(URL_REQUEST_USER, params);
                subscriber.onNext(jsonArray);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 查询秤用户详细信息
     */
    @Override
    public Observable<ManageBelsaFenBean> listBelsaFenWithDetail(final String scaleMac) {
        // This is the only method whose Observable carries a typed bean instead of JsonObject. It
        // GETs URL_LIST_SCALE_USER_WITH_DETAIL filtered by the scale mac.
        return Observable.create(new Observable.OnSubscribe<ManageBelsaFenBean>() {
            @Override
            public void call(Subscriber<? super ManageBelsaFenBean> subscriber) {

                RequestParams params = new RequestParams();
                params.put("mac", scaleMac);

                JsonObject json = UserApiImpl.this.apiClient.get(URL_LIST_SCALE_USER_WITH_DETAIL, params);
                // The reply is parsed into ManageBelsaFenBean before it is emitted, so
                // subscribers receive the bean rather than the raw JSON.
                ManageBelsaFenBean belsaFenBean = GsonHelper.fromJson(json, ManageBelsaFenBean.class);
                subscriber.onNext(belsaFenBean);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 消息详情
     */
    @Override
    public Observable<JsonObject> unbindBelsaFen(final String belsaFenId) {
        // GETs URL_MESSAGE_DETAIL with the belsaFenId string sent as "id". The reply is emitted
        // unchanged.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                // When isNotEmpty rejects belsaFenId, the GET is sent with no id parameter.
                if (StringUtils.isNotEmpty(belsaFenId)) {
                    params.put("id", belsaFenId);
                }

                JsonObject json = UserApiImpl.this.apiClient.get(URL_MESSAGE_DETAIL, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除副账号用户
     */
    @Override
    public Observable<JsonObject> fetchSecondUser(final long belsaFenId) {
        // PUTs the long id to URL_DELETE_SECOND_USER with no zero check. A belsaFenId of 0 is
        // therefore sent as id=0, unlike deleteNoticeById, which drops a zero.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("id", belsaFenId);

                JsonObject json = UserApiImpl.this.apiClient.put(URL_DELETE_SECOND_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 全部消息设为已读
     */
    @Override
    public Observable<JsonObject> listUserSettings() {
        // POSTs an empty parameter set to URL_READ_ALL_NOTICE. Each subscription repeats the same
        // request.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();

                JsonObject json = UserApiImpl.this.apiClient.post(URL_READ_ALL_NOTICE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除账号
     */
    @Override
    public Observable<JsonObject> listMessages() {
        // POSTs an empty parameter set to URL_DELETE_ACCOUNT. A second subscription sends a second
        // request to the same endpoint.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();

                JsonObject json = UserApiImpl.this.apiClient.post(URL_DELETE_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 设置消息已读
     */
    @Override
    public Observable<JsonObject> resetUserGoal(final String ids) {
        // POSTs to URL_SET_HAVE_READ. ids is added only when isNotEmpty accepts it, so an empty
        // value yields a POST with no parameters.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                if (StringUtils.isNotEmpty(ids)) {
                    params.put("ids", ids);
                }

                JsonObject json = UserApiImpl.this.apiClient.post(URL_SET_HAVE_READ, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 注册FCM令牌
     */
    @Override
    public Observable<JsonObject> sendVerificationCode(final String password) {
        // Posts the password argument as "token" to URL_REGISTER_FCM_TOKEN. requestUserInfo posts
        // the same key to URL_DELETE_FCM_TOKEN, so both calls carry the token value in the same
        // field.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("token", password);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_REGISTER_FCM_TOKEN, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 检查收件箱新消息
     */
    @Override
    public Observable<JsonObject> listBrandDeals() {
        // GETs URL_CHECK_NEW_INBOX with no parameters and emits the reply as received.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();

                JsonObject json = UserApiImpl.this.apiClient.get(URL_CHECK_NEW_INBOX, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 校验验证码
     */
    @Override
    public Observable<JsonObject> unbindThirdAccountWithType(final String token, final String type) {
        // Sends token as "email" and type as "code" to URL_VALIDATE_CODE. checkEmailPresent posts
        // the email alone to URL_SEND_CODE.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("email", token);
                params.put("code", type);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_VALIDATE_CODE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 绑定第三方账号
     */
    @Override
    public Observable<JsonObject> bindThirdAccountWithType(final String account, final String type) {
        // Sends account as third_party and type as third_openid to URL_BIND_THIRD_ACCOUNT.
        // postAccountData builds the same pair for URL_SIGN_IN_FOR_THIRD_ACCOUNT, but takes its
        // arguments in (type, token) order.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("third_party", account);
                params.put("third_openid", type);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_BIND_THIRD_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 消息列表
     */
    @Override
    public Observable<JsonObject> updateUserFlag(final long noticeId, final int from) {
        // GETs URL_LIST_NOTICE. A noticeId of 0 omits last_notice_id, while from is always sent as
        // limit. For example, (0, 20) sends only limit=20, and (120, 20) sends both
        // last_notice_id=120 and limit=20.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                if (noticeId != 0) {
                    params.put("last_notice_id", noticeId);
                }
                params.put("limit", from);
                JsonObject jsonArray = UserApiImpl.this.apiClient.get(URL_LIST_NOTICE, params);
                subscriber.onNext(jsonArray);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改组用户状态
     */
    @Override
    public Observable<JsonObject> fetchUserWithType(final String id, final int status) {
        // POSTs to URL_ADD_GROUP_USER_ALT. id is optional and dropped when isNotEmpty rejects it,
        // while status is always sent. bindBelsaFen uses URL_ADD_GROUP_USER with b_user_id
        // instead.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                if (StringUtils.isNotEmpty(id)) {
                    params.put("id", id);
                }
                params.put("status", status);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_ADD_GROUP_USER_ALT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 查询单个副账号用户
     */
    @Override
    public Observable<JsonObject> fetchConfig(final long id) {
        // GETs URL_SINGLE_SECOND_USER with the long id always present, 0 included.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("id", id);
                JsonObject json = UserApiImpl.this.apiClient.get(URL_SINGLE_SECOND_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 请求秘钥认证
     */
    @Override
    public Observable<JsonObject> resetUserGoalWithType(final String macAddress, final String id) {
        // POSTs to URL_APPLY_KEY. changeUserPassword builds the same mac and user_id pair for
        // URL_UNBIND_SCALE_USER.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                // The id argument is sent as "mac" and macAddress as "user_id". Callers must pass
                // values in that order to get the intended keys.
                params.put("mac", id);
                params.put("user_id", macAddress);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_APPLY_KEY, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 第三方账号登录
     */
    @Override
    public Observable<JsonObject> postAccountData(final String type, final String token) {
        // Posts type as third_party and token as third_openid to URL_SIGN_IN_FOR_THIRD_ACCOUNT.
        // Unlike the other sign-in methods, it adds no version entry and emits a null reply
        // instead of failing.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("third_party", type);
                params.put("third_openid", token);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_SIGN_IN_FOR_THIRD_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除FCM令牌
     */
    @Override
    public Observable<JsonObject> requestUserInfo(final String oldPwd) {
        // Posts oldPwd as "token" to URL_DELETE_FCM_TOKEN, the counterpart of
        // sendVerificationCode.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("token", oldPwd);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_DELETE_FCM_TOKEN, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改用户目标
     */
    @Override
    public Observable<JsonObject> updateUserGoal(final UserGoalBean userGoalBean) {
        // PUTs the goal fields to URL_RESET_GOAL. updateUserBirthday uses the same endpoint for
        // the goal date alone.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                // The seven bean fields are read inside call, so their values at subscription time
                // are sent, not those at method call. A null userGoalBean fails only when
                // subscribed.
                params.put("id", userGoalBean.userId);
                params.put("weight_goal", userGoalBean.goalWeight);
                params.put("bodyfat_goal", userGoalBean.bodyfatGoal);
                params.put("initial_weight", userGoalBean.initialWeight);
                params.put("initial_bodyfat", userGoalBean.initialBodyfat);
                params.put("reach_goal_weight_flag", userGoalBean.flagWeight);
                params.put("reach_goal_bodyfat_flag", userGoalBean.flagBodyFat);

                JsonObject json = UserApiImpl.this.apiClient.put(URL_RESET_GOAL, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 重置密码
     */
    @Override
    public Observable<JsonObject> bindAccountWithCredentials(final String email, final String password, final String id) {
        // PUTs email and id directly to URL_RESET_PASSWORD. The password goes through ParamUtil
        // with a null key, as in queryByKey.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                params.put("id", id);
                ParamUtil.addParam(params, password, null);

                JsonObject json = UserApiImpl.this.apiClient.put(URL_RESET_PASSWORD, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 发送验证码
     */
    @Override
    public Observable<JsonObject> checkEmailPresent(final String email) {
        // Posts the email alone to URL_SEND_CODE. unbindThirdAccountWithType later sends that
        // email with a code to URL_VALIDATE_CODE.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("email", email);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_SEND_CODE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 检查第三方账号状态
     */
    @Override
    public Observable<JsonObject> cancelRecord(final RequestParams params) {
        // Uses the caller's params object as is for a GET to URL_CHECK_THIRD_ACCOUNT_STATUS. Any
        // change the caller makes to it before subscribing is what gets sent.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                JsonObject json = UserApiImpl.this.apiClient.get(URL_CHECK_THIRD_ACCOUNT_STATUS, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 第三方账号注册
     */
    @Override
    public Observable<JsonObject> previewRecord(final RequestParams params) {
        // Posts the caller's params to URL_SIGN_UP_FOR_THIRD_ACCOUNT. submitRecordWithFlags uses
        // the same endpoint when signUp is true, but it adds device entries and checks for null,
        // and this method does neither.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                JsonObject json = UserApiImpl.this.apiClient.post(URL_SIGN_UP_FOR_THIRD_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改目标体重日期
     */
    @Override
    public Observable<JsonObject> updateUserBirthday(final long mUserUuid, Date weightGoalDate) {
        // The date is formatted once, when the method is called rather than when subscribed. Every
        // subscription therefore sends the same string, and anything DateUtils.format throws
        // reaches the caller directly instead of onError.
        final String dateStr = DateUtils.format(weightGoalDate);
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("weight_goal_date", dateStr);
                // Sends the user id with the date to URL_RESET_GOAL. updateUserGoal PUTs all goal
                // fields to that endpoint, but this call sends only weight_goal_date and id.
                params.put("id", mUserUuid);
                JsonObject json = UserApiImpl.this.apiClient.put(URL_RESET_GOAL, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 创建或更新用户，userId为-1时创建
     */
    @Override
    public Observable<JsonObject> deleteRecordWithType(final RequestParams params, final int userId) {
        // userId -1 marks a new user and posts the caller's params to URL_CREATE_USER; any other
        // value, such as 42, posts them to URL_UPDATE_USER. The userId itself is never added to
        // params, so the caller must put any id in params.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                JsonObject json;
                if (userId == -1) {
                    json = UserApiImpl.this.apiClient.post(URL_CREATE_USER, params);
                } else {
                    json = UserApiImpl.this.apiClient.post(URL_UPDATE_USER, params);
                }
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 副账号注册
     */
    @Override
    public Observable<JsonObject> confirmRecord(final RequestParams params) {
        // Posts the caller's params unchanged to URL_SECOND_USER_SIGN_UP and emits the reply.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                JsonObject json = UserApiImpl.this.apiClient.post(URL_SECOND_USER_SIGN_UP, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 拉取信息
     */
    @Override
    public Observable<JsonObject> listNotices() {
        // GETs URL_LIST_THIRD_ACCOUNT with an empty parameter set.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                JsonObject json = UserApiImpl.this.apiClient.get(URL_LIST_THIRD_ACCOUNT, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 用户注册
     */
    @Override
    public Observable<JsonObject> submitRecordWithFlags(final RequestParams params, final boolean signUp, final boolean deviceFlag) {
        // Writes into the caller's params object at subscription time, so the caller sees
        // device_version, and possibly index_extension, added afterwards. A second subscription
        // puts the same keys again.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                JsonObject json;
                params.put("device_version", SystemConfigStore.PreferenceHelper.getStringValue("device_info_version", "0", 0L));
                if (deviceFlag) {
                    // When deviceFlag is true, index_extension is forced to 0 before sending,
                    // whatever the caller put under that key.
                    params.put("index_extension", 0);
                }
                // signUp true sends to URL_SIGN_UP_FOR_THIRD_ACCOUNT, the endpoint previewRecord
                // uses; false sends to URL_SIGN_UP. Both take the same augmented params.
                if (signUp) {
                    json = UserApiImpl.this.apiClient.post(URL_SIGN_UP_FOR_THIRD_ACCOUNT, params);
                } else {
                    json = UserApiImpl.this.apiClient.post(URL_SIGN_UP, params);
                }
                // On a null reply the subscriber gets a LoginException with no message instead of
                // a value.
                if (json != null) {
                    subscriber.onNext(json);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new LoginException());
                }
            }
        });
    }

    /**
     * 列出需删除的秤用户
     */
    @Override
    public Observable<JsonObject> verifyAccount(final String id) {
        // GETs URL_LIST_NEED_DELETE_USER with the id argument sent as "mac".
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("mac", id);

                JsonObject json = UserApiImpl.this.apiClient.get(URL_LIST_NEED_DELETE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 创建宝宝或更新用户，userId为-1时创建
     */
    @Override
    public Observable<JsonObject> saveRecordWithType(final RequestParams params, final int userId) {
        // Mirrors deleteRecordWithType: -1 posts to URL_CREATE_BABY, and any other value posts to
        // the shared URL_UPDATE_USER endpoint.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                JsonObject json;
                if (userId == -1) {
                    json = UserApiImpl.this.apiClient.post(URL_CREATE_BABY, params);
                } else {
                    json = UserApiImpl.this.apiClient.post(URL_UPDATE_USER, params);
                }

                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 绑定邮箱
     */
    @Override
    public Observable<JsonObject> deleteRecord(final RequestParams params) {
        // Posts the caller's params unchanged to URL_BIND_EMAIL and emits the reply.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                JsonObject json = UserApiImpl.this.apiClient.post(URL_BIND_EMAIL, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 第三方账号绑定邮箱
     */
    @Override
    public Observable<JsonObject> registerAccount(final String email, final String id, final String password,
                                                               final int type) {
        // Posts to URL_BIND_FOR_THIRD. The argument named id is sent under "password", and the
        // argument named password becomes the platform account value.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("email", email);
                params.put("password", id);

                // Uses the same 1, 2 and 3 mapping as signInWithType. For example, type 3 sends
                // line_account. Any other type sends only email and password.
                switch (type) {
                    case 1:
                        params.put("facebook_account", password);
                        break;
                    case 2:
                        params.put("twitter_account", password);
                        break;

                    case 3:
                        params.put("line_account", password);
                        break;
                }
                JsonObject json = UserApiImpl.this.apiClient.post(URL_BIND_FOR_THIRD, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 创建秤用户
     */
    @Override
    public Observable<JsonObject> signInByAccount(final String account) {
        // Posts the account string as "scale_users" to URL_CREATE_SCALE_USER. deleteAccount sends
        // the same key to the update endpoint.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("scale_users", account);
                JsonObject json = UserApiImpl.this.apiClient.post(URL_CREATE_SCALE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 添加组用户
     */
    @Override
    public Observable<JsonObject> bindBelsaFen(final String email, final long userId, final int deviceOrder) {
        // Sends userId as b_user_id, deviceOrder as status and the email to URL_ADD_GROUP_USER.
        // All three are sent without checks.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("b_user_id", userId);
                params.put("status", deviceOrder);
                params.put("email", email);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_ADD_GROUP_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 列出秤用户
     */
    @Override
    public Observable<JsonObject> listUsers() {
        // GETs URL_LIST_SCALE_USER with no parameters. listBelsaFenWithDetail instead queries by
        // mac and returns a parsed bean.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                JsonObject json = UserApiImpl.this.apiClient.get(URL_LIST_SCALE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 删除秤用户
     */
    @Override
    public Observable<JsonObject> signInWithPassword(final String belsaFenId, final String scaleMac) {
        // POSTs to URL_DELETE_SCALE_USER, with both values put without emptiness checks.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("mac", scaleMac);
                // The belsaFenId string is sent as "scale_user_ids" together with the scale mac.
                params.put("scale_user_ids", belsaFenId);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_DELETE_SCALE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 解绑秤用户
     */
    @Override
    public Observable<JsonObject> changeUserPassword(final String mac, final String passwd) {
        // Sends mac and passwd, the latter under "user_id", to URL_UNBIND_SCALE_USER.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("mac", mac);
                params.put("user_id", passwd);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_UNBIND_SCALE_USER, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 申请WIFI配网信息
     */
    @Override
    public Observable<JsonObject> signUpWithCredentials(final String type, final String token, final String account) {
        // Sends type as scale_name, token as internal_model and account as mac to
        // URL_APPLY_NETWORK_INFO.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("scale_name", type);
                params.put("internal_model", token);
                params.put("mac", account);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_APPLY_NETWORK_INFO, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 显示品牌推荐
     */
    @Override
    public Observable<JsonObject> bindAccountWithPassword(final String password, final String newPassword) {
        // GETs URL_SHOW_BRAND_DEAL, sending password as terminal_user_session_key and newPassword
        // as brand_name.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("terminal_user_session_key", password);
                params.put("brand_name", newPassword);
                JsonObject json = UserApiImpl.this.apiClient.get(URL_SHOW_BRAND_DEAL, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改用户通知设置
     */
    @Override
    public Observable<JsonObject> fetchUserByType(final int type) {
        // Posts the int type as allow_notification_flag to URL_UPDATE_USER_SETTING.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                RequestParams params = new RequestParams();
                params.put("allow_notification_flag", type);

                JsonObject json = UserApiImpl.this.apiClient.post(URL_UPDATE_USER_SETTING, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 验证账号
     */
    @Override
    public Observable<JsonObject> submitRecord(final RequestParams params) {
        // Posts the caller's params to URL_VALIDATE_ACCOUNT.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {

                JsonObject json = UserApiImpl.this.apiClient.post(URL_VALIDATE_ACCOUNT, params);
                // A null reply skips onNext but still completes. Subscribers then see completion
                // with no item, rather than the LoginException the sign-in methods raise.
                if (json != null) {
                    subscriber.onNext(json);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 检查新消息
     */
    @Override
    public Observable<JsonObject> deleteUserById(final long lastId) {
        // Same shape as deleteNoticeById, but against URL_CHECK_NEW_MESSAGE. A lastId of 0 omits
        // last_id, and any other value is sent as is.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                if (lastId != 0) {
                    params.put("last_id", lastId);
                }

                JsonObject json = UserApiImpl.this.apiClient.get(URL_CHECK_NEW_MESSAGE, params);
                subscriber.onNext(json);
                subscriber.onCompleted();
            }
        });
    }
}
