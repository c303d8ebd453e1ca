// Stand-in for the system credential service (android.credentials.ICredentialManager, Context.CREDENTIAL_SERVICE)
// that androidx.credentials 1.2.0 uses on API >= 34: answers getCredential as GoogleIdCredentialProvider does (the
// Google ID token of the account named by "thermostat.signin.account", else TYPE_NO_CREDENTIAL, which androidx turns
// into NoCredentialException). On a Robolectric host, install() registers it before the app asks for the service.
package stubs.signin;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public final class FrameworkCredentialService extends ICredentialManager.Default {

    /** Registers this service as the "credential" system service of a Robolectric host (through
     * ShadowServiceManager.addBinderService). Call it before the app first asks for the service in a context
     * (e.g. in a test's @Before, before the activity starts); the framework caches the manager per context. */
    public static void install() throws ReflectiveOperationException {
        Class.forName("org.robolectric.shadows.ShadowServiceManager")
                .getMethod("addBinderService", String.class, Class.class, IInterface.class)
                .invoke(null, Context.CREDENTIAL_SERVICE, ICredentialManager.class, new FrameworkCredentialService());
    }

    @Override
    public ICancellationSignal executeGetCredential(GetCredentialRequest request, IGetCredentialCallback callback,
                                                    String callingPackage) throws RemoteException {
        Bundle data = GoogleIdCredentialProvider.googleIdCredentialData(
                request.getCredentialOptions().stream().map(CredentialOption::getType).toList());
        if (data == null) {
            callback.onError(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this device");
        } else {
            callback.onResponse(new GetCredentialResponse(new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)));
        }
        return null;
    }

    @Override
    public boolean isServiceEnabled() {
        return true;
    }
}
