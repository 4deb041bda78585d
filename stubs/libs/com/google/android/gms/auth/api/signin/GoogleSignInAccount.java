// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount (a signed-in Google account and the scopes it granted).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;
    private final Set<Scope> grantedScopes = new LinkedHashSet<>();

    /** An account as a test signs it in; the scopes are those already granted. */
    public GoogleSignInAccount(String id, String email, String displayName, String idToken, Collection<Scope> grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        if (grantedScopes != null) this.grantedScopes.addAll(grantedScopes);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        // Returns the display name, where Play services gives the account's given name.
        return displayName;
    }

    public String getFamilyName() {
        // Always null in this stub, while Play services gives the family name when the profile was
        // requested.
        return null;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public Set<Scope> getGrantedScopes() {
        return Collections.unmodifiableSet(grantedScopes);
    }

    public GoogleSignInAccount requestExtraScopes(Scope... scopes) {
        Collections.addAll(grantedScopes, scopes);
        return this;
    }
}
