/*
 * Runs ProviderInstaller.installIfNeeded off the main thread and reports the outcome to a
 * listener. doInBackground turns the outcome into an integer code, 0 for success. onPostExecute
 * runs on the UI thread and calls onProviderInstalled for 0; for any other code it calls
 * onProviderInstallFailed with that code and an error resolution intent.
 */
package crypto;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.security.ProviderInstaller.ProviderInstallListener;

public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {

    private final Context context;
    private final ProviderInstallListener listener;

    public ProviderInstallTask(Context context, ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected final Integer doInBackground(Void... nothings) {
        int errorCode;
        try {
            // Only the two Play services exceptions are caught; any other exception propagates out
            // of the task.
            ProviderInstaller.installIfNeeded(context);
            errorCode = 0;
        } catch (GooglePlayServicesRepairableException e) {
            errorCode = e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            errorCode = e.errorCode;
        }

        return Integer.valueOf(errorCode);
    }

    @Override
    protected final void onPostExecute(Integer i) {
        int result = i.intValue();
        if(result == 0) {
            this.listener.onProviderInstalled();
        } else {
            // A resolution intent is built only on the failure path, from the same code that
            // doInBackground returned.
            Intent error = ProviderInstaller.a().getErrorResolutionIntent(this.context, result, "pi");
            this.listener.onProviderInstallFailed(Integer.valueOf(result), error);
        }

    }
}
