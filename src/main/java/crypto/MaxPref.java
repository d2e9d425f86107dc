/*
 * Keeps the largest value seen across stores. The first entry is taken as is, and later ones only
 * when compareTo says strictly greater, so an equal entry is rejected and removed from its store.
 */
package crypto;

class MaxPref<T extends Comparable<T>> extends CloudPref<T> {
    final CloudSettingsBase store;

    public MaxPref(CloudSettingsBase store, String name, Comparable defaultValue, Class type) {
        super(store, name, defaultValue, type);
        this.store = store;
    }

    @Override
    boolean mergeFrom(SettingsStore otherStore, T newValue, boolean alwaysUpdate) {
        if (alwaysUpdate || newValue.compareTo(this.value) > 0) {
            setValue(newValue);
            return true;
        }
        return false;
    }
}
