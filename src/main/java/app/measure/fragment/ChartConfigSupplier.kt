package app.measure.fragment

import app.domain.user.repository.UserManager

/**
 * Returns a new UserManager on every call. No instance is shared.
 */
internal object ChartConfigSupplier : () -> UserManager {
    override fun invoke(): UserManager {
        return UserManager()
    }
}
