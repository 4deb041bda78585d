/*
 * Checks for an app update: request() returns a cold Observable that, on each subscription, sends
 * the app revision and platform through the shared API client on an io thread, and parse() turns
 * the reply into VersionData delivered to a main-thread subscriber. Missing or null fields become
 * empty text or false rather than failing, so a partial reply still yields a usable VersionData.
 */
package app.shared.core.version.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.model.VersionData;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.data.remote.AppInfoApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether a newer app revision is out.
 */
public class VersionApi {

    /**
     * Sends this app's revision; the reply says what to show. Runs on io, delivers on the main
     * thread; a null reply completes without a value.
     */
    public Observable<VersionData> request() {
        // The request runs inside OnSubscribe, so nothing is sent until someone subscribes, and
        // every further subscription sends a new request.
        return Observable.create(new Observable.OnSubscribe<VersionData>() {
            @Override
            public void call(Subscriber<? super VersionData> subscriber) {
                RequestParams params = new RequestParams();
                params.put("revision", ApiConfig.appRevision);
                params.put("platform", "android");
                JsonObject json = FitbitApiClient.getInstance().get(AppInfoApi.APP_REVISION_URL, params);
                // A null reply emits no value but still completes, so a subscriber must read
                // completion without onNext as no answer.
                if (json != null) {
                    subscriber.onNext(parse(json));
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static VersionData parse(JsonObject json) {
        VersionData data = new VersionData();
        data.title = string(json, "title");
        data.downloadUrl = string(json, "download_url");
        data.forceUpdate = flag(json, "force_update");
        data.showUpdate = flag(json, "show_update");
        return data;
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * true, "true" and any number other than 0 count as set.
     */
    private static boolean flag(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return false;
        }
        // getAsString turns a JSON boolean into "true" and a number into its text, so true, "1"
        // and 2 count as set, while 0, "0.0", "no" and "" do not.
        String value = element.getAsString();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
