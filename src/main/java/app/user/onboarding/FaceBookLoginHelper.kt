/*
 * Drives Facebook login for one Activity and reports the outcome through a FacebookListener. The
 * constructor registers a callback on the shared LoginManager. login starts the permission
 * request, a successful result triggers a Graph "me" request, and the id and email from it go to
 * the listener. Every LoginManager use goes through loadLoginManager, so when AppSettings reports
 * Facebook disabled, no callback is registered and login and logout do nothing. The host must pass
 * activity results to the manager from getCallbackManager and set the listener before login
 * finishes, or the outcome is lost.
 */
package app.user.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.torravel.foreign.base.settings.AppSettings
import app.debug.DebugLog
import app.util.StringUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

/**
 * 功能:登录
 */
class FaceBookLoginHelper(private val activity: Activity) {
    private val TAG = "FaceBookLoginHelper"
    private var loginManager: LoginManager? = null
    /**
     * Created even when Facebook is disabled, but handed out only while it is enabled.
     */
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()
    private var facebookListener: FacebookListener? = null
    private val permissions: List<String>


    //fb登录回调
    interface FacebookListener {
        /**
         * 登录成功
         */
        fun onLoginSuccess(id: String, email: String)

        /**
         * 取消
         */
        fun onCancel()

        fun onLogout(value: String?)
    }

    init {
        // Registered only once, at construction; if Facebook is disabled at that moment it is
        // never registered, even if it is enabled later.
        loadLoginManager()?.registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onError(exception: FacebookException) {
                        // Errors log out and show a toast, but they are not passed to the
                        // listener.
                        loadLoginManager()?.logOut()
                        ToastUtil.showToast(activity, activity.resources.getString(R.string.network_bad))
                        DebugLog.logDebug(TAG, "facebook登录失败---" + exception.localizedMessage)
                    }

                    override fun onCancel() {
                        facebookListener?.onCancel()
                        DebugLog.logDebug(TAG, "取消facebook登录")
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        val token = loginResult.accessToken
                        getLoginInfo(token)
                    }

                })
        permissions = Arrays.asList("public_profile,email")
    }

    //未启用facebook时返回null
    private fun loadLoginManager(): LoginManager? {
        // The setting is checked on every call, so a cached manager stops being returned once
        // Facebook is disabled.
        if (!AppSettings.isFacebookEnabled()) return null
        if (loginManager == null) {
            loginManager = LoginManager.getInstance()
        }
        return loginManager
    }

    fun getCallbackManager(): CallbackManager? {
        if (!AppSettings.isFacebookEnabled()) return null
        return callbackManager
    }

    /**
     * 登出
     */
    fun logout() {
        loadLoginManager()?.logOut()
    }

    /**
     * 登录
     */
    fun login() {
        // An active token is cleared first, so the user goes through the login flow again.
        if (AccessToken.isCurrentAccessTokenActive()) {
            logout()
        }
        loadLoginManager()?.logInWithReadPermissions(activity, permissions)
    }

    /**
     * 获取keyhash
     */
    fun logKeyHash() {
        try {
            val info = activity.packageManager
                    .getPackageInfo("com.dravanex.weight_health", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // Each signing certificate gets its own SHA digest, logged in Base64; a missing
                // package or algorithm is skipped without output.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash------:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        } catch (ignored: NoSuchAlgorithmException) {
        }

    }

    //判断是否提示登出
    fun logoutFaceBook() {
        val logoutText = activity.resources.getString(R.string.com_facebook_loginview_log_out_action)
        val cancelText = activity.resources.getString(R.string.com_facebook_loginview_cancel_action)
        val userName: String
        val profile = Profile.getCurrentProfile()
        // The dialog names the user only when a profile with a name is present; otherwise it shows
        // the generic message.
        if (profile != null && profile.name != null) {
            userName = StringUtils.formatString(activity.resources
                    .getString(R.string.com_facebook_loginview_logged_in_as), profile.name)
        } else {
            userName = activity.resources
                    .getString(R.string.com_facebook_loginview_logged_in_using_facebook)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(userName)
                .setCancelable(true)
                .setPositiveButton(logoutText) { _, _ -> loadLoginManager()?.logOut() }
                .setNegativeButton(cancelText, null)
        builder.create().show()
    }

    fun setFacebookListener(facebookListener: FacebookListener) {
        this.facebookListener = facebookListener
    }

    //获取登录用户信息
    private fun getLoginInfo(token: AccessToken) {
        val request = GraphRequest.newMeRequest(token
        ) { jsonObject, response ->
            if (jsonObject != null) {
                val id = jsonObject.optString("id")
                // optString returns an empty string for a missing key, so an absent email field
                // reaches the listener as an empty string.
                var email = jsonObject.optString("email")
                email = if (email == null) "" else email
                DebugLog.logDebug(TAG, "facebook登录成功---id----" + id + "---emali---" + email)
                facebookListener?.onLoginSuccess(id, email)
            }
        }

        val bundle = Bundle()
        bundle.putString("fields", "id,email,permissions")
        request.setParameters(bundle)
        // The request runs asynchronously, so onLoginSuccess arrives after this method has
        // returned.
        request.executeAsync()
    }
}
