/*
 * Process-wide user state kept only in memory. It holds the server id the charts read, the
 * bound-device check against the device table, and the advert list with the open or closed state
 * of each bar, all of which reset when the process restarts.
 */
package measure.store

import app.persistence.AppDatabase
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.AdvertBean

/**
 * The user whose measurements the chart screens read.
 */
object UserStore {

    /**
     * A value of 0 means no user. Only setServerId and clearSession can change it.
     */
    var currentServerId: Long = 0L
        private set

    fun setServerId(serverId: Long) {
        currentServerId = serverId
    }

    /** No user is read any more, as after the scale was unbound. */
    fun clearSession() {
        currentServerId = 0L
    }

    /** Whether the account has a device bound, as the device list stores them. */
    fun hasBoundDevice(): Boolean = AppDatabase.DaoManager.getSession().torraVelDeviceDao.count() > 0

    /** Whether the baby screens may weigh: an account is signed in, and devices are bound. */
    object LoginState {
        /**
         * Reads the app settings on each call, so sign-in and sign-out show at once.
         */
        @JvmStatic
        fun isLogin(): Boolean = AppSettings.isLoggedIn

        /**
         * Delegates to the outer check, so any row in the device table counts.
         */
        @JvmStatic
        fun hasBoundDevice(): Boolean = UserStore.hasBoundDevice()
    }

    /** The adverts the banner bars show; none unless the app was given some. */
    var adverts: List<AdvertBean> = emptyList()

    /** Whether each display area's advert bar is shown; a closed bar stays closed while the app runs. */
    val displayStatus: HashMap<Int, Boolean> = HashMap()
}
