// Stand-in for Play services' com.google.android.gms.fitness.ConfigClient (disableFit).
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    private final GoogleSignInAccount account;

    ConfigClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Revokes the app's fitness access: the account is signed out of the stand-in. */
    public Task<Void> disableFit() {
        if (account != null && account == GoogleSignIn.getLastSignedInAccount(null)) {
            GoogleSignIn.setStandInAccount(null);
        }
        return Tasks.forResult(null);
    }
}
