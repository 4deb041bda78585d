/*
 * Wraps one blocking lookup of the Wi-Fi device endpoint in an RxJava Observable. The MAC goes out
 * as the mac query parameter, and the reply JsonObject is emitted once before completion.
 */
package app.device.repository;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import rx.Observable;
import rx.Subscriber;

/**
 * Asks the server what a Wi-Fi device is, by the MAC it reported when it joined the network.
 */
public class WiFiDeviceRepository {

    public static final WiFiDeviceRepository INSTANCE = new WiFiDeviceRepository();

    /**
     * Built once, from baseUrlV2, when the class loads.
     */
    static final String DEVICE_INFO_URL = ApiConfig.baseUrlV2 + "wifi_devices/get_device_info.json";

    private WiFiDeviceRepository() {
    }

    /**
     * Emits the server's answer: device_lists_ary with the device's model, or an error status.
     */
    public Observable<JsonObject> getDeviceInfo(final String deviceId) {
        // The blocking get runs inside call, on whatever thread subscribes, and it runs again for
        // each subscriber.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.add("mac", deviceId);
                JsonObject response = FitbitApiClient.getInstance().get(DEVICE_INFO_URL, params);
                // A null reply ends the stream with an error instead of a value.
                if (response != null) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("请求失败"));
                }
            }
        });
    }
}
