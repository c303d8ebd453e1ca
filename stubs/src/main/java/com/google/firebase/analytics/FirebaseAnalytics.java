// Stand-in for Firebase Analytics (com.google.firebase.analytics): the Analytics service can't be reached here, so
// events are written to the Android log instead of being uploaded. As with the real client, nothing is logged
// while collection is disabled, and events whose names break the naming rules (1-40 letters, digits or '_',
// starting with a letter, no firebase_/google_/ga_ prefix) are dropped with an error.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        if (!isValidEventName(name)) {
            Log.e(TAG, "Invalid event name, event dropped: " + name);
            return;
        }
        StringBuilder text = new StringBuilder("Logging event: ").append(name).append(", params: {");
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, text.append('}').toString());
    }

    private static boolean isValidEventName(String name) {
        if (name == null || name.isEmpty() || name.length() > 40) return false;
        if (!isAsciiLetter(name.charAt(0))) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !isAsciiLetter(c) && (c < '0' || c > '9')) return false;
        }
        return !name.startsWith("firebase_") && !name.startsWith("google_") && !name.startsWith("ga_");
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static class Event {
        public static final String LOGIN = "login";
    }
}
