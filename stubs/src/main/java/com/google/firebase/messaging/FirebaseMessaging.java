// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the messaging service can't be reached
// here, so the registration token is made on the phone: random, created once per app install and kept in
// SharedPreferences, like the real client's cached token.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final Context context;
    private final SecureRandom random = new SecureRandom();

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        // One instance per application object (a fresh one for each Robolectric test).
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) instance = new FirebaseMessaging(application);
        return instance;
    }

    public synchronized Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            // "<installation id>:<secret>", both URL-safe Base64.
            token = randomBase64(16) + ":" + randomBase64(96);
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return Tasks.forResult(token);
    }

    private String randomBase64(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
