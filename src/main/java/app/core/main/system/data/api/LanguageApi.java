package app.core.main.system.data.api;

import com.google.gson.JsonObject;

import app.base.activity.ApiResult;
import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.config3.json.GsonHelper;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves the account's language on the server.
 */
public final class LanguageApi {

    public static final String URL_RESET_LOCALE = ApiConfig.baseUrlV2 + "users/reset_locale.json";

    private LanguageApi() {
    }

    public static Observable<ApiResult> setLanguage(final String locale) {
        return Observable.create(new Observable.OnSubscribe<ApiResult>() {
            @Override
            public void call(Subscriber<? super ApiResult> subscriber) {
                RequestParams params = new RequestParams();
                params.put("locale", locale);
                JsonObject json = FitbitApiClient.getInstance().put(URL_RESET_LOCALE, params);
                subscriber.onNext(GsonHelper.fromJson(json, ApiResult.class));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
