/*
 * Wraps the single notice request in an Observable. Subscribing fetches the notice file, parses it
 * into a ServiceStatusBean when a body came back, and then completes. The request runs on the io
 * scheduler, and results arrive on the main thread.
 */
package lib.common.core.service.status;

import com.google.gson.JsonObject;
import com.torravel.foreign.main.model.ServiceStatusBean;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.config3.json.GsonHelper;
import app.data.remote.AppInfoApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the service notice: a status (0 when all is well) and the text to show otherwise.
 */
public class ServiceStatusApi {

    /**
     * The notice file is no API reply, so its body carries no status_code to check. Runs on io,
     * delivers on the main thread.
     */
    public Observable<ServiceStatusBean> getStatusObservable() {
        // Observable.create runs this block on every subscription, so each subscriber starts its
        // own request.
        return Observable.create(new Observable.OnSubscribe<ServiceStatusBean>() {
            @Override
            public void call(Subscriber<? super ServiceStatusBean> subscriber) {
                JsonObject json = FitbitApiClient.getInstance()
                        .getChecked(ApiConfig.toServer(AppInfoApi.NOTICE_URL), new RequestParams(), false);
                // With no JSON body, the stream completes without an item and without an error, so
                // subscribers must handle an empty result.
                if (json != null) {
                    subscriber.onNext(GsonHelper.fromJson(json, ServiceStatusBean.class));
                }
                // Completion is sent in both cases, after an item or after none.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
