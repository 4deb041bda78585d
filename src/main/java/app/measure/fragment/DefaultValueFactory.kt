package app.measure.fragment

import app.domain.user.repository.UserManager

/**
 * Creates a new UserManager on every call; nothing is cached here.
 */
internal object DefaultValueFactory : () -> UserManager {
    override fun invoke(): UserManager = UserManager()
}
