/*
 * Runs each command on one of four daemon threads named registry-worker. Daemon threads do not
 * keep the JVM alive. Commands beyond four wait in the pool's queue.
 */
package base.data.cache

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work on a small pool of daemon threads.
 */
class HistoryViewImp : HistoryViewInter {

    private val executor: ExecutorService = Executors.newFixedThreadPool(4) { runnable ->
        Thread(runnable, "registry-worker").apply { isDaemon = true }
    }

    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
