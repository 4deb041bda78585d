// Stand-in for the Facebook SDK's com.facebook.GraphRequest: the "me" request answers what a test set for the token's user, else an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static final Map<String, JSONObject> meByUser = new HashMap<>();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** For tests: what "me" answers for a user id. */
    public static void setStandInMe(String userId, JSONObject me) {
        if (me == null) meByUser.remove(userId);
        else meByUser.put(userId, me);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * No network call as in the SDK: the answer comes only from the setStandInMe map, and a null
     * token or unknown user gives error 190.
     */
    public GraphResponse executeAndWait() {
        JSONObject me = accessToken == null ? null : meByUser.get(accessToken.getUserId());
        if (me == null) {
            return new GraphResponse(null, new FacebookRequestError(190, "OAuthException", "no session"));
        }
        return new GraphResponse(me, null);
    }

    /** Answers on the main thread. */
    public void executeAsync() {
        // The request itself also runs on the main thread here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = executeAndWait();
                if (callback != null) callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }
}
