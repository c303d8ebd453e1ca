// Stand-in for Google ID sign-in (the Google account and Play services provider behind androidx.credentials): an
// androidx.credentials CredentialProvider that answers GetGoogleIdOption requests with a GoogleIdTokenCredential for
// the device's Google account, named by the Java system property "thermostat.signin.account" (no account when unset:
// NoCredentialException). The ID token is "standin-google-id:<email>", the form stubs.server.WpServer's login
// accepts. androidx.credentials 1.2.0 finds it on API <= 33 through the manifest meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY (see CredentialProviderMetadataHolder); on API >= 34 it only asks the
// framework service, which FrameworkCredentialService stands in for.
package stubs.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.List;
import java.util.concurrent.Executor;

import stubs.server.WpServer;

public final class GoogleIdCredentialProvider implements CredentialProvider {
    /** Java system property naming the Google account (an email) signed in on this device. */
    public static final String ACCOUNT_PROPERTY = "thermostat.signin.account";

    public GoogleIdCredentialProvider(Context context) {
    }

    /** The credential data for a request asking the given credential types: the device account's Google ID token
     * under GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, or null when no Google ID is asked or no account is set. */
    static Bundle googleIdCredentialData(List<String> requestedTypes) {
        String account = System.getProperty(ACCOUNT_PROPERTY, "").trim();
        if (account.isEmpty() || !requestedTypes.contains(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)) {
            return null;
        }
        Bundle data = new Bundle();
        data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, WpServer.GOOGLE_ID_TOKEN_PREFIX + account);
        return data;
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor,
                                CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) return;
        Bundle data = googleIdCredentialData(request.getCredentialOptions().stream().map(CredentialOption::getType).toList());
        executor.execute(() -> {
            if (data == null) {
                callback.onError(new NoCredentialException("No Google account on this device"));
            } else {
                callback.onResult(new GetCredentialResponse(GoogleIdTokenCredential.createFrom(data)));
            }
        });
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor,
                                   CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialNoCreateOptionException("Google ID sign-in creates no credentials")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
