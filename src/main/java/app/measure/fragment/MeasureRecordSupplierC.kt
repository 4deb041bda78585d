package app.measure.fragment

import app.domain.user.repository.UserManager

internal object MeasureRecordSupplierC : () -> UserManager {

    /**
     * Every call builds a new UserManager; instances are never shared.
     */
    override fun invoke(): UserManager {
        return UserManager()
    }
}
