package com.torravel.foreign.history.view

import app.main.core.domain.user.repository.UserRepository

/**
 * Each call builds a new UserRepository; none is shared.
 */
internal object ItemFactory: () -> UserRepository {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
