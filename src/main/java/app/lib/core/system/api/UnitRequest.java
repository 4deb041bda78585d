/*
 * Fetches the feedback list as a cold Observable, so the request runs again on every subscription.
 */
package app.lib.core.system.api;

import com.google.gson.JsonObject;

import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.data.remote.FeedbackApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the account's feedback from the server.
 */
public class UnitRequest {

    /**
     * The feedback sent before previousTimestamp, all of it when that is null; the reply carries
     * it in "previous_ary". Runs on io, delivers on the main thread.
     */
    public Observable<JsonObject> fetchPrevious(final String previousTimestamp) {
        // The get call blocks, which is why subscribeOn moves it to the io scheduler; a null reply
        // emits nothing, and subscribers then see only onCompleted.
        return Observable.create(new Observable.OnSubscribe<JsonObject>() {
            @Override
            public void call(Subscriber<? super JsonObject> subscriber) {
                RequestParams params = new RequestParams();
                params.put("previous_timestamp", previousTimestamp);
                JsonObject json = FitbitApiClient.getInstance().get(FeedbackApi.FEEDBACK_LIST_URL, params);
                if (json != null) {
                    subscriber.onNext(json);
                }
                // Completion follows either way, so a request that returns ends the stream after
                // at most one value.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
