package app.measure.fragment

import app.main.core.domain.user.repository.UserRepository

internal object MeasureRecordSupplier : () -> UserRepository {

    /**
     * Every call builds a new UserRepository; instances are never shared.
     */
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
