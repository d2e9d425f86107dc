/*
 * Client builder that creates a SignInClientImpl from internal sign-in options. It passes their
 * bundle and false for the flag that SignInClientBuilder sets to true.
 */
package crypto;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api.AbstractClientBuilder;
import com.google.android.gms.common.api.Api.Client;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignIn.SignInOptionsInternal;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Builds clients that implement the signin APIs from internal sign-in options.
 */
public final class SignInInternalClientBuilder
        extends AbstractClientBuilder {

    @Override
    public final Client buildClient(Context context,
                                        Looper looper,
                                        ClientSettings clientSettings,
                                        Object optionsObject,
                                        ConnectionCallbacks connectedListener,
                                        OnConnectionFailedListener connectionFailedListener) {
        // Unlike SignInClientBuilder there is no default. A null options object passes the cast
        // but throws NullPointerException when its bundle is read, and an object of any other type
        // throws ClassCastException.
        SignInOptionsInternal options = (SignInOptionsInternal) optionsObject;
        return new SignInClientImpl(context, looper, false,
                clientSettings, options.getSignInOptionsBundle(), connectedListener, connectionFailedListener);
    }
}
