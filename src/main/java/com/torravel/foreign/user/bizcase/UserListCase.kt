package com.torravel.foreign.user.bizcase

import app.main.core.domain.user.repository.UserRepository
import app.user.mapper.UserDao2
import com.torravel.foreign.user.model.UserModel

/**
 * The users of this phone's account, as models.
 */
class UserListCase {

    private val userRepository by lazy { UserRepository() }

    val localUsers: List<UserModel>
        get() = ArrayList(UserDao2().transform(userRepository.listNormalUsers()))
}
