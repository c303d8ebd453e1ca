// Stand-in for the provider's metadata-holder service (as Play services declares one): a service that only carries,
// in the app's manifest, the meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY naming GoogleIdCredentialProvider,
// which androidx.credentials 1.2.0 reads on API <= 33. It is never bound.
package stubs.signin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
