/*
 * Values live in a ConcurrentHashMap, which refuses null values. get returns null for a key that
 * was never set, and set overwrites any earlier value.
 */
package base.data.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the life of the process.
 */
class MemoryCacheImp {

    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any) {
        values[key] = value
    }
}
