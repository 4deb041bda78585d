package app.measure.fragment

import app.main.core.domain.user.repository.UserRepository

/**
 * Returns a new UserRepository on every call. No instance is shared.
 */
internal object ChartConfigSupplier : () -> UserRepository {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
