package com.torravel.foreign.history.view

import com.torravel.foreign.domain.user.repository.UserManager

/**
 * Each call builds a new UserManager; none is shared.
 */
internal object ItemFactory: () -> UserManager {
    override fun invoke(): UserManager {
        return UserManager()
    }
}
