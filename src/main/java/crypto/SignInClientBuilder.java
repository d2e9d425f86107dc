/*
 * Client builder that creates a SignInClientImpl from the options object supplied at build time.
 * It falls back to SignInOptions.DEFAULT when that object is null.
 */
package crypto;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api.AbstractClientBuilder;
import com.google.android.gms.common.api.Api.Client;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Builds clients that implement the signin APIs.
 */
public final class SignInClientBuilder extends AbstractClientBuilder {

    @Override
    public final Client buildClient(Context context,
                                  Looper looper,
                                  ClientSettings clientSettings,
                                  Object optionsObject,
                                  ConnectionCallbacks connectedListener,
                                  OnConnectionFailedListener connectionFailedListener) {
        // The options arrive untyped, so an object of another type throws ClassCastException here;
        // null passes the cast and selects the default.
        SignInOptions options = (SignInOptions) optionsObject;
        SignInOptions localOptions = options != null ? options : SignInOptions.DEFAULT;
        // Passes true where SignInInternalClientBuilder passes false, and hands over the options
        // object itself rather than a bundle.
        return new SignInClientImpl(
                context, looper, true, clientSettings, localOptions, connectedListener, connectionFailedListener);
    }
}
