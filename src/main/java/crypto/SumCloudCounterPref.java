/*
 * Totals a MaskedInt counter across stores. Starting from ZERO, each store's nonzero entry is
 * added, while a zero entry is rejected, so its key is removed from that store.
 */
package crypto;

class SumCloudCounterPref extends CloudPref<MaskedInt> {
    final CloudSettingsBase store;

    public SumCloudCounterPref(CloudSettingsBase store, String name) {
        super(store, name, MaskedInt.ZERO, MaskedInt.class);
        this.store = store;
    }

    @Override
    boolean mergeFrom(SettingsStore otherStore, MaskedInt newValue, boolean alwaysUpdate) {
        int diff = newValue.getValue();
        if (diff == 0) {
            return false;
        }
        setValue(this.value.plus(diff));
        return true;
    }
}
