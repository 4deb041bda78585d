// Stand-in for Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions (what a sign-in asks for).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();
    /**
     * Requests nothing in this stub, while Play services' default games sign-in asks for the games
     * scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new Builder().build();

    private final Set<Scope> scopes;
    private final boolean email;
    private final boolean id;
    private final boolean profile;
    private final String idTokenClientId;

    private GoogleSignInOptions(Builder b) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(b.scopes));
        this.email = b.email;
        this.id = b.id;
        this.profile = b.profile;
        this.idTokenClientId = b.idTokenClientId;
    }

    /**
     * Holds only scopes from requestScopes and extensions, while Play services also lists the
     * openid, email and profile scopes that requestId, requestEmail and requestProfile add.
     */
    public List<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    public boolean isEmailRequested() {
        return email;
    }

    public boolean isIdRequested() {
        return id;
    }

    public boolean isProfileRequested() {
        return profile;
    }

    public String getServerClientId() {
        return idTokenClientId;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();
        private boolean email;
        private boolean id;
        private boolean profile;
        private String idTokenClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            email = options.email;
            id = options.id;
            profile = options.profile;
            idTokenClientId = options.idTokenClientId;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            id = true;
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            Collections.addAll(this.scopes, scopes);
            return this;
        }

        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            scopes.addAll(extension.getImpliedScopes());
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
