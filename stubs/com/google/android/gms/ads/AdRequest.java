// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest).
// The builder accepts the targeting calls and sends nothing anywhere.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public Builder setLocation(Location location) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * The request carries none of the extras, location, keywords or test devices given, unlike
         * the SDK's AdRequest.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
