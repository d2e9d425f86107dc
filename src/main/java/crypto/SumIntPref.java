/*
 * Totals an Integer across stores, starting from 0 and adding each nonzero entry; for example,
 * entries 3, 0 and 5 give 8, and the store holding 0 loses its key.
 */
package crypto;

class SumIntPref extends CloudPref<Integer> {
    final CloudSettingsBase store;

    public SumIntPref(CloudSettingsBase store, String name) {
        super(store, name, Integer.valueOf(0), Integer.class);
        this.store = store;
    }

    @Override
    boolean mergeFrom(SettingsStore otherStore, Integer newValue, boolean alwaysUpdate) {
        if (newValue.intValue() == 0) {
            return false;
        }
        setValue(Integer.valueOf(newValue.intValue() + this.value.intValue()));
        return true;
    }
}
