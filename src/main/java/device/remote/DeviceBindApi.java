/*
 * Declares the bind-list, bind and delete calls against fixed v2 endpoints; each returns an rx
 * Observable of the raw JSON response, and DeviceBindApiImpl supplies the requests.
 */
package device.remote;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import app.config3.RequestParams;

import rx.Observable;

public interface DeviceBindApi {
    String GET_DEVICE_URL = ApiConfig.baseUrlV2 + "device_binds/get_device.json";
    String DELETE_DEVICE_URL = ApiConfig.baseUrlV2 + "device_binds/delete_device.json";
    String BIND_DEVICE_URL = ApiConfig.baseUrlV2 + "device_binds/bind_device.json";

    Observable<JsonObject> getDevices();

    Observable<JsonObject> bindDevice(RequestParams params);

    Observable<JsonObject> deleteDevice(String mac);
}
