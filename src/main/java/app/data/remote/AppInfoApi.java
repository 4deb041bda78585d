/*
 * Declares two argument-free calls that emit raw Gson JsonObjects through RxJava, plus their
 * endpoint URL constants.
 */
package app.data.remote;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import rx.Observable;

public interface AppInfoApi {
    String NOTICE_URL = "http://monitor.example/notice.json";

    String APP_REVISION_URL = ApiConfig.baseUrlV3 + "apps/check_app_revision.json";

    Observable<JsonObject> fetchNotice();

    Observable<JsonObject> checkAppRevision();
}
