/*
 * Implements DeviceModelApi over the blocking HTTP client, deferring each request inside
 * Observable.create until subscription. getModelJson and getBrandBanners turn a null response into
 * onError with a fixed message. getLatestModel emits whatever comes back, null included, and
 * leaves the null checks to DeviceInfoRepository's callbacks.
 */
package device.remote.impl;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import device.remote.DeviceModelApi;

import rx.Observable;
import rx.Subscriber;

public class DeviceModelApiImpl implements DeviceModelApi {
    FitbitApiClient httpClient;

    public DeviceModelApiImpl(FitbitApiClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public Observable<JsonObject> getModelJson(final String models) {
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams requestParams = new RequestParams();
                // The caller's string goes through unchanged as internal_model_json.
                requestParams.add("internal_model_json", models);
                JsonObject response = httpClient.get(LATEST_MODEL_JSON_URL, requestParams);
                if (response != null) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    // onError ends the stream with no item and no onCompleted, so the
                    // modelCallback attached in DeviceInfoRepository.fetchModelJson does not run.
                    subscriber.onError(new Throwable("请求失败"));
                }
            }
        });
    }

    @Override
    public Observable<JsonObject> getBrandBanners(final String brandName) {

        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams requestParams = new RequestParams();
                requestParams.add("brand_name", brandName);
                JsonObject response = httpClient.get(BANNER_LIST_URL, requestParams);
                if (response != null) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("请求失败"));
                }
            }
        });
    }

    @Override
    public Observable<JsonObject> getLatestModel(final String modelsJson) {
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams requestParams = new RequestParams();
                // A null or empty argument is still sent, as an empty string, so
                // internal_model_json is present on every request; fetchLatestModels passes the
                // stored catalogue version here and uploadBinds passes JSON array text.
                if (!TextUtils.isEmpty(modelsJson)) {
                    requestParams.add("internal_model_json", modelsJson);
                } else {
                    requestParams.add("internal_model_json", "");
                }
                JsonObject response = httpClient.get(LATEST_MODEL_URL, requestParams);
                // Unlike the other two calls, a null response is emitted as an item rather than an
                // error.
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }
}
