package app.service.registry

import base.data.cache.HistoryViewImp
import base.data.cache.HistoryViewInter
import base.data.cache.MemoryCacheImp
import rx.schedulers.Schedulers

/**
 * Properties initialize in declaration order on first access to the object.
 */
object ServiceRegistry {

    val cache = MemoryCacheImp()

    val store: HistoryViewInter = HistoryViewImp()

    // built from the store, so it has to be declared after it
    val logger = Schedulers.from(store)

}
