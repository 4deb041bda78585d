// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The intent the app starts for a result; GoogleSignIn.getSignedInAccountFromIntent reads the answer. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    public Task<Void> signOut() {
        GoogleSignIn.setStandInAccount(null);
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        // Only clears the stored account, as signOut does; Play services also revokes the app's
        // granted scopes.
        GoogleSignIn.setStandInAccount(null);
        return Tasks.forResult(null);
    }
}
