// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension (extra scopes an API needs, e.g. FitnessOptions).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    int FITNESS = 3;

    int getExtensionType();

    List<Scope> getImpliedScopes();
}
