/*
 * Base for one cloud-synced preference whose value is built by merging the same key across several
 * device stores. The owning CloudSettingsBase reads each store's entry, and the subclass's
 * mergeFrom decides whether to take it.
 */
package crypto;

abstract class CloudPref<T> {
    final CloudSettingsBase owner;
    protected String key;
    private boolean loaded;
    protected Class<T> type;
    protected T value;

    abstract boolean mergeFrom(SettingsStore otherStore, T newValue, boolean alwaysUpdate);

    public CloudPref(CloudSettingsBase store, String name, Object defaultValue, Class type) {
        this.owner = store;
        this.key = name;
        this.type = type;
        this.value = (T) defaultValue;
    }

    public void removeFrom(SettingsStore prefs) {
        prefs.remove(this.key);
    }

    final void load(SettingsStore prefs) {
        // Stays true only until some store has supplied the key, so the first entry found is
        // merged with alwaysUpdate set and later entries must win under the subclass's own rule.
        boolean unloaded = true;
        if (prefs == null) {
            throw new IllegalStateException("null3");
        } else if (prefs.contains2(this.key)) {
            T newValue = this.owner.readDefault(prefs, this.key, this.type);
            if (this.loaded) {
                unloaded = false;
            }
            boolean used = mergeFrom(prefs, newValue, unloaded);
            this.loaded = true;
            // A rejected entry is deleted from that store through removeFrom, which subclasses may
            // extend to drop companion keys.
            if (!used) {
                removeFrom(prefs);
            }
        }
    }

    protected final void setValue(T value) {
        this.value = value;
    }

    final T getValue() {
        return this.value;
    }
}
