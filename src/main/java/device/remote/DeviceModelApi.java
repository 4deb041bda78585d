/*
 * Declares catalogue and banner calls against v3 endpoints, each returning an rx Observable of the
 * raw JSON response, as implemented by DeviceModelApiImpl.
 */
package device.remote;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;

import rx.Observable;

public interface DeviceModelApi {
    /**
     * getLatestModel uses this URL; getModelJson uses the .json one.
     */
    String LATEST_MODEL_URL = ApiConfig.baseUrlV3 + "devices/list_lastest_model";
    String LATEST_MODEL_JSON_URL = ApiConfig.baseUrlV3 + "devices/list_lastest_model.json";
    String BANNER_LIST_URL = ApiConfig.baseUrlV3 + "banners/list_banner_for_brand";

    Observable<JsonObject> getModelJson(String models);

    Observable<JsonObject> getBrandBanners(String brandName);

    Observable<JsonObject> getLatestModel(String modelsJson);
}
