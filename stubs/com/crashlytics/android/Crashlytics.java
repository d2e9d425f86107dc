// Stand-in for the Crashlytics crash reporter (com.crashlytics.android.Crashlytics).
// Keys, logs and exceptions are dropped; nothing is reported.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }

    public static void setString(String key, String value) {
    }

    public static void setInt(String key, int value) {
    }

    public static void setFloat(String key, float value) {
    }

    public static void setBool(String key, boolean value) {
    }

    public static void log(String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
