// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: no token unless a test sets one.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static void setStandInToken(String newToken) {
        token = newToken;
    }

    public String getToken() {
        // Null until a test sets one; this stub never fetches a token.
        return token;
    }
}
