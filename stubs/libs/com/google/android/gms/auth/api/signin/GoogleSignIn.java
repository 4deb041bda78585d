// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignIn: no account is signed in unless a test sets one.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;
    private static final List<List<Scope>> permissionRequests = new ArrayList<>();

    private GoogleSignIn() {
    }

    /** For tests: the signed-in account (null: signed out). */
    public static void setStandInAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    /** For tests: the scopes each requestPermissions call asked for. */
    public static List<List<Scope>> getStandInPermissionRequests() {
        return permissionRequests;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // This returns whatever a test set, and the context is ignored, while Play services reads
        // the stored sign-in.
        return account;
    }

    /** The signed-in account, or an account with no id and no scopes when nobody is signed in. */
    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        if (account != null) return account;
        return new GoogleSignInAccount(null, null, null, null, null);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) return false;
        for (Scope s : scopes) {
            if (!account.getGrantedScopes().contains(s)) return false;
        }
        return true;
    }

    /** Kept for tests to read; no consent screen is shown, so no result comes back. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        permissionRequests.add(new ArrayList<>(extension.getImpliedScopes()));
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        List<Scope> list = new ArrayList<>();
        java.util.Collections.addAll(list, scopes);
        permissionRequests.add(list);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInResult result = getSignInResultFromIntent(data);
        if (result.isSuccess()) return Tasks.forResult(result.getSignInAccount());
        return Tasks.forException(new ApiException(result.getStatus()));
    }

    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // The Intent's extras are never read. Any non-null Intent gives SUCCESS once a test
        // account is set, and SIGN_IN_REQUIRED otherwise. Play services reads the result that the
        // sign-in activity put into the Intent.
        if (data == null || account == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
        }
        return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS));
    }
}
