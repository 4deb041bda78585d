package app.measure.fragment

import app.domain.user.repository.UserManager

/**
 * Each call builds a new UserManager; nothing is cached or shared.
 */
internal object DeviceConfigFactory : () -> UserManager {
    override fun invoke(): UserManager {
        return UserManager()
    }
}
