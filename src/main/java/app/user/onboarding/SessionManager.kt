/*
 * Keeps the current user callback globally, and clears it or logs out of Facebook.
 */
package app.user.onboarding

import app.user.callback.Callback

object SessionManager {
    var currentUser: Callback? = null

    fun logoutFacebook() {
        com.facebook.login.LoginManager.getInstance()?.logOut()
    }

    fun clearCurrentUser() {
        currentUser = null
    }
}
