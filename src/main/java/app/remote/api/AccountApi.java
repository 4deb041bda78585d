/*
 * Wraps UserRepository requests as scheduled observables for account-related server calls, and
 * adds side effects to some of them. loginAndSync, bindAccount, logout and getOpenFlag pass server
 * responses through bindSyncListener, which stores returned device binds for the current user
 * through the shared bindDao. loginAndSync, bindAccount and registerUser also push the stored
 * language setting to the server when their stream completes, through syncLanguage. The remaining
 * methods only add scheduling. registerUser first builds its RequestParams from a UserModel.
 */
package app.remote.api;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.base.activity.ApiResult;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.user.model.UserModel;

import app.config3.RequestParams;
import app.core.rx.RxPresenter;
import app.debug.DebugLog;
import app.main.core.domain.user.repository.UserRepository;
import app.store.UserStore;
import app.store.UserStore;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.calendar.DateUtils;
import app.util.param.ParamUtil;
import app.util.StringUtils;
import device.repo.DeviceBindRepository;
import device.repo.DeviceInfoRepository;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Each method returns one UserRepository request passed through applySchedulers.
 */
public class AccountApi extends RxPresenter {
  /**
   * Shared by every request method; which repository call each method makes is set per method
   * below.
   */
  UserRepository           requests = new UserRepository();
  DeviceInfoRepository deviceDao = new DeviceInfoRepository();
  DeviceBindRepository bindDao = new DeviceBindRepository();

  /**
   * Saves the "device_binds_ary" array under the current user id. An empty array writes nothing,
   * so existing stored binds are left unchanged.
   */
  private Action1<JsonObject> bindSyncListener = new Action1<JsonObject>() {
    @Override
    public void call(JsonObject t1) {
      JsonArray bindsJson = t1.get("device_binds_ary").getAsJsonArray();
      if (bindsJson != null && bindsJson.size() > 0) {
        bindDao.saveDeviceList(bindsJson, UserStore.INSTANCE.getCurrentUserId());
      }
    }
  };

  /**
   * The bind save runs for each emitted response. syncLanguage runs only on normal completion, not
   * when the request errors.
   */
  public Observable<JsonObject> loginAndSync(String account, String accountType, String pwd) {
    return applySchedulers(requests.verifyCredentials(account, accountType, pwd))
        .doOnNext(bindSyncListener)
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            syncLanguage();
          }
        });
  }

  /**
   * From here, methods that add no doOn or map step return the repository stream with only
   * scheduling applied.
   */
  public Observable<JsonObject> submitForm(RequestParams params) {
    return applySchedulers(requests.fetchMessageById(params));
  }

  public Observable<JsonObject> fetchInfo() {
    return applySchedulers(requests.logout());
  }

  public Observable<JsonObject> fetchByName(String name) {
    return applySchedulers(requests.unbindThirdAccount(name));
  }

  public Observable<JsonObject> sendVerification(String account, String accountType, String pwd, int regionCode) {
    return applySchedulers(requests.registerAccount(account, accountType, pwd, regionCode));
  }

  public Observable<JsonObject> checkAccount(String accountName) {
    return applySchedulers(requests.fetchUserInfo(accountName));
  }

  public Observable<JsonObject> verifyCode(String email, String countryCode) {
    return applySchedulers(requests.changePassword(email, countryCode));
  }

  /**
   * Makes the same verifyCredentials request as loginAndSync, but without the bind save or the
   * language push.
   */
  public Observable resetPassword(String userName, String account, String password) {
    return applySchedulers(requests.verifyCredentials(userName, account, password));
  }

  /**
   * Gets the same post-processing as loginAndSync: binds are saved per response, and the language
   * is pushed on completion.
   */
  public Observable<JsonObject> bindAccount(String account, String password) {
    return applySchedulers(requests.postAccountData(account, password))
        .doOnNext(bindSyncListener)
        .doOnCompleted(new Action0() {
          @Override
          public void call() {
            syncLanguage();
          }
        });
  }

  public Observable<JsonObject> logout(String account_type) {
    // Saves binds from the response, but does not push the language.
    return applySchedulers(requests.signIn(account_type)).doOnNext(bindSyncListener);
  }

  public Observable fetchDefaults() {
    return applySchedulers(requests.listMessages());
  }

  public Observable updateField(String key) {
    return applySchedulers(requests.queryRemote(key));
  }

  public Observable changeAccount(String oldKey, String newKey) {
    return applySchedulers(requests.fetchByKey(oldKey, newKey));
  }

  public Observable<JsonObject> fetchItem(String key) {
    return applySchedulers(requests.verifyCode(key));
  }

  /**
   * 查询当前用户的开通状况(业务)
   * */
  public Observable<Integer> getOpenFlag(String id, int cloudType) {
    // A missing "open_flag" becomes 0. Any value other than -1 also saves the response's binds.
    // For example, {"open_flag":-1} emits -1 and stores nothing, while {"open_flag":1,...} stores
    // the binds and emits 1.
    return applySchedulers(requests.bindAccount(id, cloudType)).map(new Func1<JsonObject, Integer>() {
      @Override
      public Integer call(JsonObject jsonObject) {
        int openFlag = 0;
        if (jsonObject.has("open_flag")) {
          openFlag = jsonObject.get("open_flag").getAsInt();
        }
        if(openFlag!=-1){
          bindSyncListener.call(jsonObject);
        }
        return openFlag;
      }
    });
  }

  public Observable<JsonObject> saveSettings(RequestParams params) {
    return applySchedulers(requests.loginWithParams(params));
  }

  public Observable<JsonObject> bindAccountWithParams(RequestParams params) {
    return applySchedulers(requests.deleteRecord(params));
  }

  public Observable fetchPage(int pageNo) {
    return applySchedulers(requests.fetchUserByType(pageNo));
  }

  public Observable<JsonObject> registerUser(UserModel user, String key, int accountFlag, String countryCode, String twitterName, String twitterToken, boolean isCreateOnServer) {
    RequestParams params = new RequestParams();
    // Avatar, email, key, third_party and third_openid are added only when non-empty; the other
    // fields are always put.
    if (!TextUtils.isEmpty(user.avatar)) {
      params.put("avatar", user.avatar);
    }
    params.put("gender", user.gender);
    // Flags 1, 2 and 3 add the Facebook, Twitter or Line account field; any other flag adds none
    // of them.
    switch (accountFlag) {
      case 1:
        params.put("facebook_account", user.facebookAccount);
        break;
      case 2:
        params.put("twitter_account", user.twitterAccount);
        break;
      case 3:
        params.put("line_account", user.lineAccount);
        break;
    }
    if (StringUtils.isNotEmpty(user.email)) {
      params.put("email", user.email);
    }
    if (StringUtils.isNotEmpty(key)) {
      // The key is added through ParamUtil with a null second argument, not with params.put.
      ParamUtil.addParam(params, key, null);
    }
    if (StringUtils.isNotEmpty(twitterName)) {
      params.put("third_party", twitterName);
    }
    if (StringUtils.isNotEmpty(twitterToken)) {
      params.put("third_openid", twitterToken);
    }
    params.put("account_name", user.accountName);
    // The birthday is sent as the DateUtils-formatted string, and the same string is logged.
    params.put("birthday", DateUtils.formatDate(user.birthday));
    DebugLog.logDebug("LoginCase", "birthday是:  "+ DateUtils.formatDate(user.birthday));
    params.put("waistline", user.waistline);
    params.put("hip", user.hip);
    params.put("height", user.height);
    params.put("height_unit", user.heightUnit);
    params.put("weight_unit", user.weightUnit);
    params.put("area_code", countryCode);
    params.put("person_type", user.personType);
    params.put("phone", user.phoneNumber);
    params.put("region_code", user.regionCode);
    params.put("person_body_shape", user.personBodyShape);
    params.put("person_goal", user.personGoal);
    // Any nonzero accountFlag is passed to the request as true.
    return applySchedulers(requests.submitRecordWithFlags(params, accountFlag != 0, isCreateOnServer)).doOnCompleted(new Action0() {
      @Override
      public void call() {
        syncLanguage();
      }
    });
  }

  /**
   * Reads the saved language, defaulting to empty, and subscribes at once. The result is only
   * logged, and nothing is returned, so callers cannot see whether it succeeded.
   */
  public void syncLanguage() {
    String language = SystemConfigStore.instance.getStringValue("sp_key_language", "", 0L);
    UserStore.INSTANCE.resetLocale(language).subscribe(new DefaultSubscriber<ApiResult>() {
      @Override
      public void onNext(ApiResult apiResult) {
        DebugLog.logDebug("he", "初次登陆设置语言,成功保存语言到服务器");
      }

      @Override
      public void onError(Throwable e) {
        // Keeps DefaultSubscriber's error handling before logging the failure.
        super.onError(e);
        DebugLog.logError("he", "初次登陆设置语言,网络不好,语言未保存到服务器");
      }
    });
  }
}
