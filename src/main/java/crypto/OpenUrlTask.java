/*
 * Runnable that opens a URL with an ACTION_VIEW intent from the given activity, logging it first
 * when debugLogging is set. Any exception from startActivity, such as when no app handles the
 * intent, is wrapped with the URL, intent and finishing state and passed to
 * CrashHandler.handleCaught instead of propagating.
 */
package crypto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlTask implements Runnable {
    final String url;
    final Activity activity;

    OpenUrlTask(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    public void run() {
        if(Logger.debugLogging) {
            Logger.info("Brightgrid", "Opening URL: " + this.url);
        }

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));

        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // The null check only shapes this message; a null activity fails at startActivity and
            // lands in this catch.
            String message = "Error occured going to url: " + this.url + ", intent=" + intent + ", activity finishing " + (this.activity != null?Boolean.valueOf(this.activity.isFinishing()):"null");
            RuntimeException wrapped = new RuntimeException(message, e);
            CrashHandler.handleCaught(wrapped);
        }

    }
}
