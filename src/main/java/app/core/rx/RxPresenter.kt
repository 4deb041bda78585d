/*
 * Base presenter that subscribes Rx work on an IO scheduler and delivers it on a UI scheduler,
 * keeping the latest subscription so unsubscribe can cancel it. subscribe hands results to
 * whatever subscriber setSubscriber last stored.
 */
package app.core.rx

import lib.common.thread.ThreadHelper
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.Subscriptions

abstract class RxPresenter @JvmOverloads constructor(private val ioScheduler: Scheduler=ThreadHelper.ioThread, private val uiScheduler: Scheduler=ThreadHelper.uiThread.scheduler){

    private var subscriber: Subscriber<Any>?=null
    /**
     * Starts as an empty subscription, so unsubscribe has something to check before any subscribe
     * call.
     */
    protected var subscription: Subscription? = Subscriptions.empty()
        private set

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(ioScheduler).observeOn(uiScheduler)
    }

    protected fun setmSubscription(subscription: Subscription?) {
        this.subscription = subscription
    }

    fun unsubscribe() {
        if (!subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
    }

    fun setSubscriber(subscriber: Subscriber<Any>) {
        this.subscriber = subscriber
    }

    protected fun subscribe(observable: Observable<Any>) {
        // Each call replaces the stored subscription, so unsubscribe cancels only the most recent
        // one.
        subscription=observable.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(subscriber)
    }
}
