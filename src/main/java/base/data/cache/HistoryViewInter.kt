package base.data.cache

import java.util.concurrent.Executor

/**
 * Runs the app's background work; ServiceRegistry makes its scheduler from it.
 */
interface HistoryViewInter : Executor
