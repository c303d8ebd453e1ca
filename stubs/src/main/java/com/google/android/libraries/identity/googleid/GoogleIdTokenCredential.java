// Stand-in for Google ID for Credential Manager (com.google.android.libraries.identity.googleid): the credential a
// Google ID sign-in returns, a CustomCredential of type TYPE_GOOGLE_ID_TOKEN_CREDENTIAL whose data holds the ID
// token under BUNDLE_KEY_ID_TOKEN; createFrom reads it back from that data.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.CustomCredential;

public class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final String BUNDLE_KEY_ID_TOKEN =
            "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private final String idToken;

    private GoogleIdTokenCredential(String idToken, Bundle data) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data);
        this.idToken = idToken;
    }

    /** Throws IllegalArgumentException when the data holds no ID token. */
    public static GoogleIdTokenCredential createFrom(Bundle data) {
        String idToken = data.getString(BUNDLE_KEY_ID_TOKEN);
        if (idToken == null) throw new IllegalArgumentException("The data holds no Google ID token");
        return new GoogleIdTokenCredential(idToken, data);
    }

    public String getIdToken() {
        return idToken;
    }
}
