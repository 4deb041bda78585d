/*
 * Makes an Observable subscribe on the ServiceRegistry.logger scheduler and deliver its items on
 * the Android main thread.
 */
package app.base.activity

import app.service.registry.ServiceRegistry
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.prepareThread(): Observable<T> {
    return subscribeOn(ServiceRegistry.logger).observeOn(AndroidSchedulers.mainThread())
}
