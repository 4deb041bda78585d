/*
 * Names the io scheduler and the Android main-thread scheduler in one place, so presenters use the
 * same two.
 */
package lib.common.thread

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The schedulers presenters subscribe and observe on.
 */
object ThreadHelper {

    val ioThread: Scheduler = Schedulers.io()

    object uiThread {
        // This is a getter, so the main-thread scheduler is looked up on each access.
        val scheduler: Scheduler get() = AndroidSchedulers.mainThread()
    }
}
