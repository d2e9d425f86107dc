/*
 * Last-writer-wins preference: each value has a companion timestamp key, and merging keeps the
 * entry with the newest timestamp.
 */
package crypto;

class LatestPref<T> extends CloudPref<T> {
    final CloudSettingsBase store;
    final String timestampKey;
    long lastUpdate;

    public LatestPref(CloudSettingsBase store, String name, Object defaultValue, Class type) {
        super(store, name, defaultValue, type);
        this.store = store;
        this.timestampKey = store.timestampKey(name);
    }

    @Override
    boolean mergeFrom(SettingsStore otherStore, T newValue, boolean alwaysUpdate) {
        // A missing timestamp reads as 0. After the first entry, another store wins only with a
        // strictly later time; for example, lastUpdate 1000 rejects 1000 and accepts 1001.
        long timestamp = this.store.readValue(otherStore, this.timestampKey, Long.valueOf(0), Long.class);
        if (!alwaysUpdate) {
            if ((timestamp > this.lastUpdate ? 1 : null) == null) {
                return false;
            }
        }
        this.lastUpdate = timestamp;
        setValue(newValue);
        return true;
    }

    @Override
    public void removeFrom(SettingsStore prefs) {
        // Removing the value also drops its timestamp, so a blanked entry cannot win later by time
        // alone.
        super.removeFrom(prefs);
        prefs.remove(this.timestampKey);
    }
}
