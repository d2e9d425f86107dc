// Stand-in for a Google Analytics tracker (com.google.android.gms.analytics.Tracker).
// Hits are dropped; nothing is sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> params) {
    }
}
