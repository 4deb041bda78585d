// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi (Auth.GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    String EXTRA_SIGN_IN_ACCOUNT = "signInAccount";

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
