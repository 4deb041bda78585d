package app.measure.fragment

import app.main.core.domain.user.repository.UserRepository

/**
 * Creates a new UserRepository on every call; nothing is cached here.
 */
internal object DefaultValueFactory3 : () -> UserRepository {
    override fun invoke(): UserRepository = UserRepository()
}
