// Stand-in for Google ID sign-in behind androidx.credentials: the system credential service
// (android.credentials.ICredentialManager, Context.CREDENTIAL_SERVICE) that androidx.credentials 1.2.0 asks on
// API >= 34. getCredential answers a Google ID request with the ID token of the device's Google account, named by the
// Java system property "thermostat.signin.account"; the token is "standin-google-id:<email>", the form
// stubs.server.WpServer's login accepts. With no account it answers TYPE_NO_CREDENTIAL, which androidx turns into
// NoCredentialException. A Robolectric host registers it (ShadowServiceManager.addBinderService) before the app asks
// for the service.
package stubs.signin;

import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.RemoteException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import stubs.server.WpServer;

public final class FrameworkCredentialService extends ICredentialManager.Default {
    /** Java system property naming the Google account (an email) signed in on this device. */
    public static final String ACCOUNT_PROPERTY = "thermostat.signin.account";

    @Override
    public ICancellationSignal executeGetCredential(GetCredentialRequest request, IGetCredentialCallback callback,
                                                    String callingPackage) throws RemoteException {
        String account = System.getProperty(ACCOUNT_PROPERTY, "").trim();
        boolean googleId = request.getCredentialOptions().stream().map(CredentialOption::getType)
                .anyMatch(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL::equals);
        if (account.isEmpty() || !googleId) {
            callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this device");
        } else {
            Bundle data = new Bundle();
            data.putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, WpServer.GOOGLE_ID_TOKEN_PREFIX + account);
            callback.onResponse(new GetCredentialResponse(new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)));
        }
        return null;
    }
}
