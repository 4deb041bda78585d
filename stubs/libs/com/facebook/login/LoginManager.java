// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: a login succeeds only with a token a test set, else it is cancelled.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;

public class LoginManager {
    /** The request code of the login activity result. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;
    private static AccessToken nextLogin;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** For tests: the token the next login yields (null: the user cancels). */
    public static void setStandInLogin(AccessToken token) {
        nextLogin = token;
    }

    private CallbackManager.Impl callbackManager;

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // The SDK throws FacebookException for a CallbackManager its Factory did not make; this
        // stub silently skips the registration.
        if (!(callbackManager instanceof CallbackManager.Impl)) return;
        this.callbackManager = (CallbackManager.Impl) callbackManager;
        this.callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return onLoginResult(resultCode, callback);
            }
        });
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).unregisterCallback(LOGIN_REQUEST_CODE);
        }
    }

    private boolean onLoginResult(int resultCode, FacebookCallback<LoginResult> callback) {
        AccessToken token = nextLogin;
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onCancel();
            return true;
        }
        // Only the token is set; the SDK also fetches the current Profile after a login, so
        // Profile.getCurrentProfile stays null here unless a test sets it.
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token, new HashSet<>(token.getPermissions()), new HashSet<String>()));
        return true;
    }

    /** Without the Facebook app there is no login screen: the answer comes at once through the callback manager. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(LOGIN_REQUEST_CODE, nextLogin != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        }
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logInWithReadPermissions(fragment.getActivity(), permissions);
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
