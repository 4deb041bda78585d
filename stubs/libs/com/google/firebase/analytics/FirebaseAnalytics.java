// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics: keeps the logged events so tests can read them back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // The context is ignored in this stub, which keeps one shared instance that records events
        // in memory and sends nothing.
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** For tests: the events logged so far, oldest first. */
    public List<Pair<String, Bundle>> getStandInEvents() {
        return events;
    }

    public Map<String, String> getStandInUserProperties() {
        return userProperties;
    }

    public String getStandInUserId() {
        return userId;
    }
}
