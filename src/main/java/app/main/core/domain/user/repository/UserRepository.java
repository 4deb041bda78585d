/*
 * Keeps a local greenDAO user table in step with a remote user API, where each row is sorted by
 * user type (0, 1 or 2), account type (0 or 1) and category type. Methods either forward a call to
 * UserApi and return its Observable, attach a step that writes the server response into the table,
 * or query the table directly. The login-style calls share sessionHandler, which replaces every
 * account-type 0 row with the returned user and stores its session key and area code in
 * SystemConfigStore and ApiConfig. Many local reads pick account type 0 rows when a type 0,
 * account type 0 user exists, and account type 1 rows otherwise. Writes inside map or doOnNext run
 * only when the server stream emits a response.
 */
package app.main.core.domain.user.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.domain.user.dao.UserDao;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.config3.FitbitApiClient;
import app.config3.ApiConfig;
import app.config3.RequestParams;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.util.StringUtils;
import com.torravel.foreign.domain.user.User;
import app.user.api.UserApi;
import app.user.api.remote.UserApiImpl;
import app.user.parser.UserJsonParser;
import app.domain.user.repository.UserTermsRepository;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserRepository {
    
    /**
     * Turns server JSON objects into User entities; every mapping step below goes through it.
     */
    private UserJsonParser mapper = new UserJsonParser();
    
    // Stores the signed-in user and its session data from a login response.
    private Action1<JsonObject> sessionHandler = new Action1<JsonObject>() {
        @Override
        public void call(JsonObject userJson) {
            // An open_flag of -1 ends the handler before anything is stored, so no user, session
            // key or settings are written for that response.
            if (userJson.has("open_flag") && userJson.get("open_flag").getAsInt() == -1) {
                return;
            }
            // The signed-in user is marked user type 0 and account type 0, the pair that
            // hasAccountUser, findCurrentUser and findAccountUser look for.
            User user = mapper.parseObject(userJson);
            user.setUserType(0);
            user.setAccountType(0);
            // Null account types are set to 0 first so the next delete, which matches account type
            // 0 only, also removes those rows; a null would not match an equality test.
            fixNullTypes();
            // Every account-type 0 row, including the old primary user and any members, is removed
            // before the new user is inserted, so there is at most one such primary after a login.
            deleteAccountUsers();
            userDao.insert(user);
            // Any nonzero agree_flag counts as agreed; for example 2 stores true and 0 stores
            // false, keyed by the user's server id.
            if (userJson.has("agree_flag")) {
                boolean b = false;
                if (userJson.get("agree_flag").getAsInt() != 0) {
                    b = true;
                }
                UserTermsRepository.INSTANCE.updateLastTermsStatus(user.getServerId().longValue(), b);
            }
            String username = StringUtils.isEmail(user.getEmail()) ? user.getNickName() : user.getEmail();
            SystemConfigStore.instance.saveValue("username", username, 0L, 1);
            // The session key field is read without a has check, so a response that lacks it fails
            // here, after the user row has already been inserted.
            final String sessionKey = userJson.get("terminal_user_session_key").getAsString();
            if (userJson.has("method")) {
                SystemConfigStore.instance
                        .saveValue("measure_method", Integer.valueOf(userJson.get("method").getAsInt()), 0L,
                                0);
            }
            // The area code stays empty when the response has none; the empty value is still
            // passed to ApiConfig but is not saved to the store.
            String areaCode = "";
            if (userJson.has("area_code")) {
                areaCode = userJson.get("area_code").getAsString();
                SystemConfigStore.instance.saveValue("sp_key_area_code", areaCode, 0L, 0);
            }
            // The session key is saved last; isLoggedIn turns true only once this value is
            // non-empty.
            SystemConfigStore.instance.saveValue("session_key", sessionKey, 0L, 0);
            ApiConfig.setSessionAndAreaCode(sessionKey, areaCode);
        }
    };
    
    /**
     * Shared DAO for the user table; every local read and write in this class goes through it.
     */
    private UserDao userDao = AppDatabase.INSTANCE.getUserDao();
    
    private UserApi api = new UserApiImpl(FitbitApiClient.getInstance());

    private DeleteQuery<User> deleteQuery;
    private Query<User> userQuery;
    /**
     * Used by signIn: only a status_code equal to "20000", compared without case, refreshes the
     * stored terms of all users; other codes leave them alone.
     */
    private Action1<JsonObject> successHandler = new Action1<JsonObject>() {
        @Override
        public void call(JsonObject jsonObject) {
            String statusCode = jsonObject.get("status_code").getAsString();
            if (statusCode.equalsIgnoreCase("20000")) {
                UserTermsRepository.INSTANCE.updateAllUserTerms();
            }
        }
    };
    
    public UserRepository() {
        deleteQuery = userDao.queryBuilder().where(UserDao.Properties.UserType.notEq(0)).buildDelete();
        userQuery = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1)).orderAsc(UserDao.Properties.UserType).build();
    }
    
    /**
     * Signed in with an account: the server session key is stored.
     */
    public boolean isLoggedIn() {
        // A missing key reads as the empty string, so a device that never signed in reports false.
        return SystemConfigStore.instance.getStringValue("session_key", "", 0L).length() > 0;
    }

    /**
     * True when a primary user (type 0) from the server (account type 0) exists; several list
     * methods use this to choose which account type to read.
     */
    public boolean hasAccountUser() {
        return userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique() != null;
    }
    
    /**
     * Removes the account's secondary rows (any user type but 0) while keeping the primary row;
     * syncUsers calls it before inserting the fresh list.
     */
    private void deleteNonDefaultUsers() {
        userDao.queryBuilder()
                .where(UserDao.Properties.UserType.notEq(0), UserDao.Properties.AccountType.eq(0))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }
    
    /**
     * This and the other methods that attach sessionHandler store the login result before
     * subscribers receive the response; an exception in the handler reaches them as an error
     * instead.
     */
    public Observable<JsonObject> bindAccount(String str, int i) {
        return api.signInWithType(str, i).doOnNext(sessionHandler);
    }
    
    // Deletes the user on the server, then locally.
    public Observable<JsonObject> deleteRemoteUser(final long userId) {
        // The local row is deleted by primary key only after the server call emits, so a failed
        // request leaves it in place.
        return api.deleteUserById(userId).doOnNext(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                userDao.deleteByKey(userId);
            }
        });
    }

    public Observable<JsonObject> fetchUserInfo(String str) {
        return api.agreeOrNot(str);
    }
    
    public Observable<JsonObject> fetchServerConfig(long j) {
        return api.deleteNoticeById(j);
    }

    public List<User> listNormalUsers() {
        // Regular users are those not of user type 2 and not in category 1; account-type 0 rows
        // are listed when a server primary exists, account-type 1 rows otherwise.
        if (hasAccountUser()) {
            return userDao.queryBuilder().where(UserDao.Properties.UserType.notIn(new Object[]{2}), UserDao.Properties.CategoryType
                    .notEq(1), UserDao.Properties.AccountType.eq(0)).build().forCurrentThread().list();
        }
        return userDao.queryBuilder().where(UserDao.Properties.UserType.notIn(new Object[]{2}), UserDao.Properties.CategoryType
                .notEq(1), UserDao.Properties.AccountType.eq(1)).build().forCurrentThread().list();
    }

    public User findCurrentUser() {
        // The cache is cleared before reading because the bulk deletes here run without detaching
        // entities that were already loaded.
        AppDatabase.INSTANCE.clearCache();
        // Prefers the server-side primary (account type 0) and falls back to the account-type 1
        // primary; the result is null when neither exists.
        User unique = userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1)
                .unique();
        if (unique != null) {
            return unique;
        }
        return userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1)).limit(1).unique();
    }
    
    /**
     * With z true the account type is chosen as in listNormalUsers; with z false only account-type
     * 0 rows are read. Sorting by user type puts the primary (0) first, then types 1 and 2.
     */
    public List<User> listUsers(boolean z) {
        QueryBuilder builder;
        if (z) {
            if (hasAccountUser()) {
                builder = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0));
            } else {
                builder = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(1));
            }
            return builder.orderAsc(UserDao.Properties.UserType).build().forCurrentThread().list();
        }
        return userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0))
                .orderAsc(UserDao.Properties.UserType).build().forCurrentThread().list();
    }

    public User getUserById(long userId) {
        return userDao.load(Long.valueOf(userId));
    }

    public Observable<JsonObject> fetchUserCount(String str) {
        return api.requestUserInfo(str);
    }
    
    public Observable<JsonObject> fetchStatus(String str) {
        return api.checkEmailPresent(str);
    }
    
    public void deleteAccountUsers() {
        userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }
    
    public Observable<JsonObject> fetchRemoteUser(String str, String str2) {
        return api.unbindThirdAccountWithType(str, str2);
    }
    
    /**
     * Parses the response into a User without storing it; the caller decides whether to save it.
     */
    public Observable<User> fetchUserByServerId(long j) {
        return api.fetchSecondUser(j).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                return mapper.parseObject(jsonObject);
            }
        });
    }
    
    public Observable<JsonObject> fetchUserByType(int i) {
        return api.fetchUserByIndex(i);
    }

    /**
     * Several rows can share a server id (updateAccountType loops over them), so this returns just
     * one of them, or null when there is none.
     */
    public User findByServerId(long userId) {
        QueryBuilder<User> builder = userDao.queryBuilder();
        builder.where(UserDao.Properties.ServerId.eq(userId));
        return builder.limit(1).build().unique();
    }

    /**
     * The primary user with account type 1, read by findCurrentUser as its fallback.
     */
    public User findLocalAccount() {
        return userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1)).limit(1).unique();
    }

    /**
     * Loads the whole table and updates each row whose account type is null to 0, one update per
     * row; sessionHandler relies on this before its delete.
     */
    public void fixNullTypes() {
        for (User next : userDao.loadAll()) {
            if (next.getAccountType() == null) {
                next.setAccountType(0);
                userDao.update(next);
            }
        }
    }
    
    /**
     * Clears rows of every type and account type, unlike deleteAccountUsers, which keeps
     * account-type 1 rows.
     */
    public void deleteAllUsers() {
        userDao.deleteAll();
    }
    
    public User findAccountUser() {
        return userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique();
    }

    /**
     * Lists category 1 users, the ones listNormalUsers leaves out; the account type is chosen the
     * same way as in listUsers, and the list is unsorted.
     */
    public List<User> listAccountUsers(boolean z) {
        QueryBuilder builder;
        if (z) {
            if (hasAccountUser()) {
                builder = userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(0));
            } else {
                builder = userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(1));
            }
            return builder.build().forCurrentThread().list();
        }
        return userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(0)).build().forCurrentThread().list();
    }

    public User loadUser(long userId) {
        return userDao.load(Long.valueOf(userId));
    }

    public Observable<JsonObject> updateUserFlag(long j, int i) {
        return api.updateUserFlag(j, i);
    }
    
    /**
     * The returned stream carries the raw JsonObject when i is 2 and a stored User otherwise, so
     * callers must know which type they get.
     */
    public Observable fetchUserData(String str, int i) {
        if (i == 2) {
            return api.fetchUserWithType(str, i);
        }
        // For any other type the user is saved as a secondary (type 2, account type 0);
        // insertOrReplace overwrites a row that has the same key.
        return api.fetchUserWithType(str, i).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                User user = mapper.parseObject(jsonObject);
                user.setUserType(2);
                user.setAccountType(0);
                userDao.insertOrReplace(user);
                return user;
            }
        });
    }

    public void deleteUser(long userId) {
        userDao.deleteByKey(Long.valueOf(userId));
    }

    public Observable<JsonObject> authenticate(String str, String str2) {
        return api.bindAccountWithPassword(str, str2).doOnNext(sessionHandler);
    }

    public Observable<JsonObject> postAccountData(String str, String str2) {
        return api.postAccountData(str, str2).doOnNext(sessionHandler);
    }
    
    public Observable<User> updateGoal(UserGoalBean userGoalBean) {
        // With a server primary the goal goes to the server first and is stored locally when the
        // response arrives; otherwise it is written locally only.
        if (hasAccountUser()) {
            return api.updateUserGoal(userGoalBean).map(new Func1<JsonObject, User>() {
                @Override
                public User call(JsonObject jsonObject) {
                    // The row for userGoalBean.userId must exist locally, since load returns null
                    // for an unknown key and the setters would then throw.
                    User load = userDao.load(userGoalBean.userId);
                    load.setGoalWeight(Float.valueOf(userGoalBean.goalWeight));
                    // goalDate is taken as milliseconds since the epoch, as Date(long) expects.
                    load.setGoalWeightDate(new Date(userGoalBean.goalDate));
                    load.setPasswordPresentFlag(userGoalBean.passwordPresentFlag);
                    load.setBirthday(userGoalBean.birthday);
                    load.setGoalWeightUnit(userGoalBean.goalWeightUnit);
                    load.setGoalType(userGoalBean.goalType);
                    userDao.update(load);
                    return load;
                }
            });
        }
        // Only the local write happens here; it runs each time the returned Observable is
        // subscribed.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                User load = userDao.load(userGoalBean.userId);
                load.setGoalWeight(Float.valueOf(userGoalBean.goalWeight));
                load.setGoalWeightDate(new Date(userGoalBean.goalDate));
                load.setPasswordPresentFlag(userGoalBean.passwordPresentFlag);
                load.setBirthday(userGoalBean.birthday);
                load.setGoalWeightUnit(userGoalBean.goalWeightUnit);
                load.setGoalType(userGoalBean.goalType);
                userDao.update(load);
                subscriber.onNext(load);
            }
        });
    }

    public Observable fetchProfile(String str) {
        return api.unbindThirdAccount(str);
    }
    
    public Observable queryRemote(String str) {
        return api.queryRemoteAccount(str);
    }
    
    public Observable<JsonObject> fetchByKey(String str, String str2) {
        return api.queryByKey(str, str2);
    }
    
    public Observable<JsonObject> fetchMessageById(RequestParams requestParams) {
        return api.deleteRecord(requestParams);
    }
    
    public Observable<JsonObject> syncUsers() {
        return api.listThirdAccounts().map(new Func1<JsonObject, JsonObject>() {
            @Override
            public JsonObject call(JsonObject jsonObject) {
                List<User> users = new ArrayList<>();
                // The flag is copied onto the current primary user, so findCurrentUser must find
                // one when the response carries the flag.
                if (jsonObject.has("password_present_flag")) {
                    User currentUser = findCurrentUser();
                    currentUser.setPasswordPresentFlag(jsonObject.get("password_present_flag").getAsInt());
                    userDao.insertOrReplaceInTx(currentUser);
                }
                JsonArray localUsersJson = jsonObject.get("local_users").getAsJsonArray();
                // Entries in local_users become user type 1 and entries in remote_users become
                // user type 2; both get account type 0 so the account-type 0 queries show them.
                if (!(localUsersJson == null || localUsersJson.size() <= 0)) {
                    Iterator<JsonElement> it = localUsersJson.iterator();
                    while (it.hasNext()) {
                        User localUser = mapper.parseObject(it.next().getAsJsonObject());
                        localUser.setUserType(1);
                        // the account's users are account type 0, which listUsers reads
                        localUser.setAccountType(0);
                        users.add(localUser);
                    }
                }
                JsonArray remoteUsersJson = jsonObject.get("remote_users").getAsJsonArray();
                if (!(remoteUsersJson == null || remoteUsersJson.size() <= 0)) {
                    Iterator<JsonElement> remoteIt = remoteUsersJson.iterator();
                    while (remoteIt.hasNext()) {
                        User remoteUser = mapper.parseObject(remoteIt.next().getAsJsonObject());
                        remoteUser.setUserType(2);
                        remoteUser.setAccountType(0);
                        users.add(remoteUser);
                    }
                }
                // Old secondary rows are removed only after both arrays have been parsed, so a bad
                // entry throws before anything is deleted. With 2 local and 1 remote entry, the
                // old rows go and 3 new rows are inserted in one transaction; with empty arrays
                // every secondary row is simply removed.
                UserRepository.this.deleteNonDefaultUsers();
                if (!users.isEmpty()) {
                    userDao.insertOrReplaceInTx(users);
                }
                // The response is passed on unchanged; the table writes are a side effect.
                return jsonObject;
            }
        });
    }
    
    // A user type of -1 means a new user: it is inserted, else the stored one is updated.
    public Observable<User> loadOrSaveUser(final RequestParams requestParams, final int userType) {
        return api.deleteRecordWithType(requestParams, userType).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                User parseObject = mapper.parseObject(jsonObject);
                parseObject.setUserType(userType);
                // the account's users are account type 0, which findCurrentUser and listUsers read
                parseObject.setAccountType(0);
                // For example, a new user whose email field passes the email check is stored as
                // type 1, any other new user as type 2, and both are inserted; any other userType
                // keeps its value and updates the existing row.
                if (userType == -1) {
                    if (StringUtils.isEmail(parseObject.getEmail())) {
                        parseObject.setUserType(1);
                    } else {
                        parseObject.setUserType(2);
                    }
                    userDao.insert(parseObject);
                } else {
                    userDao.update(parseObject);
                }
                return parseObject;
            }
        });
    }
    
    /**
     * Unlike loadOrSaveUser, a new user (-1) always becomes type 1 here, and the account type is
     * left as parsed.
     */
    public Observable<User> addOrUpdateUser(final RequestParams requestParams, final int userType) {
        return api.saveRecordWithType(requestParams, userType).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                User parseObject = mapper.parseObject(jsonObject);
                parseObject.setUserType(userType);
                if (userType == -1) {
                    parseObject.setUserType(1);
                    userDao.insert(parseObject);
                } else {
                    userDao.update(parseObject);
                }
                return parseObject;
            }
        });
    }
    
    public Observable<JsonObject> deleteRecord(RequestParams requestParams) {
        return api.submitRecord(requestParams);
    }
    
    public Observable<JsonObject> logout() {
        return api.listNotices();
    }

    public Observable<JsonObject> refreshToken() {
        return api.listUserSettings();
    }

    public Observable<JsonObject> changePassword(String str, String str2) {
        return api.bindThirdAccountWithType(str, str2);
    }

    public Observable<JsonObject> verifyCredentials(String str, String str2, String str3) {
        return api.changeUserCredentials(str, str2, str3).doOnNext(sessionHandler);
    }
    
    public Observable<JsonObject> registerAccount(String str, String str2, String str3, int i) {
        return api.registerAccount(str, str2, str3, i).doOnNext(sessionHandler);
    }

    /**
     * The server update comes first, and the local birthday changes only after it emits; the row
     * must exist locally, as in updateGoal.
     */
    public Observable<User> updateBirthday(final long userId, final Date date) {
        return api.updateUserBirthday(userId, date).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                User load = userDao.load(userId);
                load.setBirthday(date);
                userDao.update(load);
                return load;
            }
        });
    }

    public Observable<JsonObject> fetchUserDetail(int i) {
        return api.fetchUserByType(i);
    }

    public Observable<JsonObject> submitRecordWithFlags(RequestParams requestParams, boolean z, boolean z2) {
        return api.submitRecordWithFlags(requestParams, z, z2).doOnNext(sessionHandler);
    }

    public Observable<JsonObject> listMessages() {
        return api.listMessages();
    }

    public Observable<JsonObject> loginWithParams(RequestParams requestParams) {
        return api.cancelRecord(requestParams);
    }

    public Observable<JsonObject> previewRecord(RequestParams requestParams) {
        return api.previewRecord(requestParams);
    }

    public Observable<JsonObject> bindAccountWithCredentials(String str, String str2, String str3) {
        return api.bindAccountWithCredentials(str, str2, str3);
    }

    /**
     * Of the rows with this email, the one with the latest MeasureTime gives the weight; 0 is
     * returned when no row matches.
     */
    public float getLatestWeight(String email) {
        User unique = userDao.queryBuilder().where(UserDao.Properties.Email.eq(email))
                .orderDesc(UserDao.Properties.MeasureTime).limit(1).build().unique();
        return unique != null ? unique.getWeight() : 0f;
    }

    public void updateUser(User user) {
        userDao.update(user);
    }

    public void insertUser(User user) {
        userDao.insert(user);
    }

    public Observable<JsonObject> bindBelsaFen(String str, long j, int i) {
        return api.bindBelsaFen(str, j, i);
    }

    /**
     * Secondary (type 2) rows are excluded, so a server id that belongs only to such a row returns
     * nothing.
     */
    public List<User> listUsersByServerIds(List<Long> list) {
        return userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.in(list), UserDao.Properties.UserType.notIn(2)).list();
    }

    public Observable<JsonObject> queryAccount(String str) {
        return api.unbindBelsaFen(str);
    }
    
    /**
     * The parsed user is stored as type 2 and replaces a row with the same key; its account type
     * is left as parsed.
     */
    public Observable<User> insertUser(RequestParams requestParams) {
        return api.confirmRecord(requestParams).map(new Func1<JsonObject, User>() {
            @Override
            public User call(JsonObject jsonObject) {
                User user = mapper.parseObject(jsonObject);
                user.setUserType(2);
                userDao.insertOrReplace(user);
                return user;
            }
        });
    }

    public Observable<JsonObject> fetchUserData(long userId) {
        return api.fetchConfig(userId);
    }
    
    public Observable<JsonObject> checkAccount(String str) {
        return api.deleteFcmToken(str);
    }
    
    public Observable sendVerifyCode(String str) {
        return api.resetUserGoal(str);
    }

    public Observable<JsonObject> verifyCode(String str) {
        return api.updateIndexExtension(str).doOnNext(sessionHandler);
    }

    public Observable<JsonObject> signIn(String str) {
        return api.checkThirdAccountStatus(str).doOnNext(successHandler);
    }

    // Deletes a member of the account on the server, then its local rows.
    public Observable<JsonObject> deleteUserOnServer(final long serverId) {
        // After the response every local row carrying this server id is removed, not just a single
        // primary key as in deleteRemoteUser.
        return api.fetchSecondUser(serverId).doOnNext(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(serverId)).buildDelete()
                        .forCurrentThread().executeDeleteWithoutDetachingEntities();
            }
        });
    }

    // Whether messages newer than lastId are waiting ("new_flag").
    public Observable<JsonObject> checkNewMessage(long lastId) {
        return api.deleteUserById(lastId);
    }

    // Unbinds the given third-party account ("facebook", "google") from the signed-in account.
    public Observable<JsonObject> unbindThirdAccount(String thirdParty) {
        return api.registerFcmToken(thirdParty);
    }

    public Observable<JsonObject> deleteMessages(String ids) {
        return api.bindThirdAccount(ids);
    }

    public Observable<JsonObject> fetchConfigOnServer() {
        return api.listBrandDeals();
    }

    /**
     * Stores the user's allow-notification flag on every row with its server id.
     */
    public void updateAccountType(long serverId, int flag) {
        // Every row sharing the server id gets the flag, so duplicate rows for one server user
        // stay consistent.
        for (User next : userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(serverId)).list()) {
            next.setAllowNotificationFlag(flag);
            userDao.update(next);
        }
    }

    /**
     * Setting category 1 moves matching rows from listNormalUsers to listAccountUsers; every row
     * with this server id is changed.
     */
    public void updateCategory(Long serverId, int categoryType) {
        for (User next : userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(serverId)).list()) {
            next.setCategoryType(categoryType);
            userDao.update(next);
        }
    }
}
