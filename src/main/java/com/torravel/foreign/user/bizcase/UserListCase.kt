/*
 * Reads the account's users from the local repository as UserModel objects and exposes the
 * repository's server sync as an Observable. The repository is created on first use.
 */
package com.torravel.foreign.user.bizcase

import app.base.activity.prepareThread
import app.main.core.domain.user.repository.UserRepository
import app.user.mapper.UserDao2
import com.google.gson.JsonObject
import com.torravel.foreign.user.model.UserModel
import rx.Observable

/**
 * The users of this phone's account, as models.
 */
class UserListCase {

    private val userRepository by lazy { UserRepository() }

    /**
     * Each read builds a new list.
     */
    val localUsers: List<UserModel>
        get() = ArrayList(UserDao2().transform(userRepository.listNormalUsers()))

    /** The account's users from the server, kept here as they come. */
    fun fetchCurrent(): Observable<JsonObject> = userRepository.syncUsers().prepareThread()
}
