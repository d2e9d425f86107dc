/*
 * Android-backed settings: the local store is the default preferences, and each device store is a
 * private SharedPreferences file named by the device id. Device data joins build fields with the
 * Android ID from DeviceInfo, which must already be initialized.
 */
package crypto;

import android.content.Context;
import android.os.Build;

public class CloudSettings extends CloudSettingsBase {
    Context context;

    public CloudSettings(Context context, boolean useTypeHash) {
        // Must be assigned before init, because init calls createDeviceStore, which uses the
        // context.
        this.context = context;
        init(useTypeHash);
    }

    /**
     * Reads the merged value, writes the larger of it and newValue to this device's store, then
     * rereads the merged result.
     */
    public synchronized MaskedInt setMax(CloudPrefKey<MaskedInt> key, MaskedInt newValue) {
        int curValue = get(key).getValue();
        set(key, new MaskedInt(Math.max(curValue, newValue.getValue())));
        return get(key);
    }

    @Override
    protected SettingsStore createLocalStore() {
        return PreferencesManager.getDefaultPrefs();
    }

    @Override
    protected SettingsStore createDeviceStore(String id) {
        return new SharedPrefs(this.context.getApplicationContext(), id, this.context.getSharedPreferences(id, 0), false);
    }

    @Override
    String buildDeviceData() {
        return Build.MANUFACTURER + Build.MODEL + Build.DEVICE + DeviceInfo.getInstance().deviceId;
    }
}
