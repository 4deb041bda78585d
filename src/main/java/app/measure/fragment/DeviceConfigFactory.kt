package app.measure.fragment

import app.main.core.domain.user.repository.UserRepository

/**
 * Each call builds a new UserRepository; nothing is cached or shared.
 */
internal object DeviceConfigFactory : () -> UserRepository {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
