/*
 * Implements DeviceBindApi by wrapping blocking HTTP client calls in Observable.create, so no
 * request is sent until subscription, and each subscription sends it again on the subscribing
 * thread unless a scheduler is applied. The calls differ on a null response: getDevices emits it
 * as an item, while deleteDevice skips onNext and only completes.
 */
package device.remote.impl;

import com.google.gson.JsonObject;

import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import device.remote.DeviceBindApi;

import rx.Observable;
import rx.Subscriber;

public class DeviceBindApiImpl implements DeviceBindApi {
    /**
     * Given once in the constructor and shared by all three calls.
     */
    FitbitApiClient httpClient;

    public DeviceBindApiImpl(FitbitApiClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public Observable<JsonObject> getDevices() {
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams requestParams = new RequestParams();
                // A null response is passed to onNext, so subscribers of getDevices must check the
                // item.
                JsonObject response = httpClient.get(GET_DEVICE_URL, requestParams);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<JsonObject> deleteDevice(final String mac) {
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams requestParams = new RequestParams();
                requestParams.add("mac", mac);
                JsonObject response = httpClient.put(DELETE_DEVICE_URL, requestParams);
                // With no item emitted, doOnNext in DeviceBindRepository.unbindDevice does not
                // run, so the local row stays when the server returns nothing.
                if (response != null) {
                    subscriber.onNext(response);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<JsonObject> bindDevice(final RequestParams params) {
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                // The binding is posted through FitbitApiClient.post, and the response, possibly null, is emitted
                // unchecked.
                JsonObject response = httpClient.post(BIND_DEVICE_URL, params);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }
}
