// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the settings object the app builds with
// no options set, so it carries none.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
