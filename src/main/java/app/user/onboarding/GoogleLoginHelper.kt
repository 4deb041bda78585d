/*
 * signIn launches the Google sign-in screen under REQUEST_CODE. The hosting activity must pass the
 * returned Intent to handleResult, which does not check the code itself. Results go to whichever
 * callback SessionManager holds at that moment; if it holds none, the result is dropped.
 */
package app.user.onboarding

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dravanex.weight_health.R

/**
 * Google sign-in: the result (request code 456) goes to SessionManager's current callback as
 * onResult(openId, email).
 */
class GoogleLoginHelper(private val activity: Activity) {

    /**
     * Built on first use, asking for the e-mail address along with the default sign-in.
     */
    private val client by lazy {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build())
    }

    fun signIn() {
        activity.startActivityForResult(client.signInIntent, REQUEST_CODE)
    }

    /**
     * From the web page: the code is the page's request; the sign-in is the same.
     */
    fun login(code: String) {
        // The code is not used; this starts the same sign-in as signIn.
        signIn()
    }

    fun handleResult(data: Intent?) {
        val result = GoogleSignIn.getSignInResultFromIntent(data)
        val account = result.signInAccount
        // Success needs both a success status and an account. A null id or e-mail is passed on as
        // an empty string.
        if (result.isSuccess && account != null) {
            SessionManager.currentUser?.onResult(account.id ?: "", account.email ?: "")
        } else {
            SessionManager.currentUser?.onFailure(activity.getString(R.string.network_bad))
        }
    }

    companion object {
        const val REQUEST_CODE = 456
    }
}
