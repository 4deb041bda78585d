package measure.store

/**
 * The user whose measurements the chart screens read.
 */
object UserStore {

    var currentServerId: Long = 0L
        private set

    fun setServerId(serverId: Long) {
        currentServerId = serverId
    }

    /** No user is read any more, as after the scale was unbound. */
    fun clearSession() {
        currentServerId = 0L
    }
}
