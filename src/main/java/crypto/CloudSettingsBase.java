/*
 * Multi-device settings keyed by CloudPrefKey: non-cloud keys live only in a local store, while
 * cloud keys are written to this device's own store. They are read by merging the same key across
 * every known device's store plus the own one, with the key's type choosing latest, maximum or
 * sum. init must run after construction to pick or create this device's id and open the stores.
 * Each cloud access first moves an old local entry into the own store, then applies a shared reset
 * index that renames the key and blanks older names.
 */
package crypto;

import android.os.Build;

import dk.lantevik.resources.CloudSettingsManagerIf;
import dk.lantevik.resources.CloudSettingsManagerIf.PrefKeyType;

import java.util.Random;

public abstract class CloudSettingsBase implements CloudSettingsManagerIf {
    /**
     * Set by init and false until then, so writes of Float, MaskedLong and MaskedFloat fail and
     * Long reads may fall back to int.
     */
    private boolean hasTypeInfo;
    /**
     * Ids of other devices, read from a comma-separated local entry; parallel to otherStores,
     * index for index.
     */
    String[] deviceNames;
    String myDeviceId;
    SettingsStore[] otherStores;
    /**
     * Store for this device's own cloud values, opened under myDeviceId by init; while it is null,
     * migrateFromLocal throws.
     */
    SettingsStore myStore;
    /**
     * Device-only store, which also holds the device id, device data and device list entries.
     */
    SettingsStore localStore;

    abstract String buildDeviceData();

    abstract SettingsStore createDeviceStore(String str);

    abstract SettingsStore createLocalStore();

    /**
     * createLocalStore runs inside the superclass constructor, before any subclass field is
     * assigned, so overrides must not depend on subclass state.
     */
    public CloudSettingsBase() {
        this.localStore = createLocalStore();
    }

    public CloudSettingsBase(SettingsStore localStore) {
        this.localStore = localStore;
    }

    protected void init(boolean hasTypeInfo) {
        this.hasTypeInfo = hasTypeInfo;
        this.myDeviceId = this.localStore.getString2("PREF_KEY_MY_DEVICE_ID_FOR_CLOUD_SAVE", null);
        String deviceIdHash = this.localStore.getString2("PREF_KEY_MY_DEVICE_DATA_FOR_CLOUD_SAVE", "");
        String deviceData = buildDeviceData();
        // A new id is made when none is stored or the saved device data no longer matches, so a
        // changed model or Android ID gets fresh stores.
        if (this.myDeviceId == null || !deviceIdHash.equals(deviceData)) {
            // The id is the model with every character outside letters, digits and underscore
            // removed, then hex of a random int plus the low bits of nanoTime, then hex of the
            // device data's hashCode.
            this.myDeviceId = Build.MODEL.replaceAll("[^a-zA-Z0-9_]", "");
            this.myDeviceId += Integer.toHexString(new Random().nextInt() + ((int) System.nanoTime()));
            this.myDeviceId += Integer.toHexString(deviceData.hashCode());
            this.localStore.putString("PREF_KEY_MY_DEVICE_ID_FOR_CLOUD_SAVE", this.myDeviceId);
            this.localStore.putString("PREF_KEY_MY_DEVICE_DATA_FOR_CLOUD_SAVE", buildDeviceData());
        }
        this.myStore = createDeviceStore(this.myDeviceId);
        String devsString = this.localStore.getString2("PREF_KEY_ALL_DEVICE_NAMES_FOR_CLOUD_SAVE", null);
        // A missing list gives no other stores; an empty string gives one entry, the empty string,
        // because split keeps a sole empty piece.
        this.deviceNames = devsString != null ? devsString.split(",") : new String[0];
        this.otherStores = new SettingsStore[this.deviceNames.length];
        for (int i = 0; i < this.deviceNames.length; i++) {
            this.otherStores[i] = createDeviceStore(this.deviceNames[i]);
        }
        // The count includes this device.
        CrashReporter.setCloudDeviceCount(this.otherStores.length + 1);
    }

    /**
     * Wall-clock millis, so Latest merging across devices depends on their clocks agreeing.
     */
    private void recordTimestamp(String key) {
        this.myStore.putLong(timestampKey(key), System.currentTimeMillis());
    }

    /**
     * For example, "score" becomes "score@TS".
     */
    String timestampKey(String keyName) {
        return keyName + "@TS";
    }

    /**
     * Non-cloud keys read one store with the key's default. Cloud keys build a fresh pref and
     * merge all stores on every call, so each read loads once per device and may delete rejected
     * entries.
     */
    public synchronized <T extends Comparable<T>> T get(CloudPrefKey<T> key) {
        String keyName = resolveKey(key);
        PrefKeyType keyType = key.getType();
        T temp;
        if (keyType == PrefKeyType.NotInCloud) {
            temp = readValue(this.localStore, keyName, key.getDefaultValue(), key.getValueClass());
        } else {
            temp = createPref(keyType, keyName, key.getDefaultValue(), key.getValueClass());
        }
        return temp;
    }

    /**
     * Writes go only to this device's store, or to the local store for NotInCloud; other devices'
     * values count again at the next merge. Latest also stamps the current time.
     */
    public synchronized <T extends Comparable<T>> void set(CloudPrefKey<T> key, T value) {
        String keyName = resolveKey(key);
        switch (key.getType()) {
            case Latest:
                write(this.myStore, keyName, value);
                recordTimestamp(keyName);
                break;
            // No timestamp is kept; a Max write only shows if it beats every other store when
            // merged.
            case Max:
                write(this.myStore, keyName, value);
                break;
            case Sum:
                throw new UnsupportedOperationException("Not allowed to do set on SUM-type: " + key.getName());
            case NotInCloud:
                write(this.localStore, keyName, value);
                break;
            default:
                break;
        }
    }

    /**
     * Latest and Max read the merged value, write the sum, then reread it; for example, merged 7
     * plus 3 writes 10. Sum and NotInCloud add in place with addInt in one store, passing ZERO as
     * the default.
     */
    public synchronized MaskedInt add(CloudPrefKey<MaskedInt> key, MaskedInt value) {
        MaskedInt temp;
        String keyName = resolveKey(key);
        switch (key.getType()) {
            case Latest:
            case Max:
                int curValue = get(key).getValue();
                set(key, new MaskedInt(curValue + value.getValue()));
                temp = get(key);
                break;
            case Sum:
                temp = this.myStore.addInt(keyName, value, MaskedInt.ZERO);
                break;
            case NotInCloud:
                temp = this.localStore.addInt(keyName, value, MaskedInt.ZERO);
                break;
            default:
                throw new RuntimeException(key.getType().toString());
        }
        return temp;
    }

    /**
     * Example: reset index 2 gives "coins@2", while index 0 keeps the plain name. Migration runs
     * before the index is read, and only on the base name.
     */
    private String resolveKey(CloudPrefKey<?> key) {
        String keyName;
        if (key.getType() == PrefKeyType.NotInCloud) {
            keyName = key.getName();
        } else {
            migrateFromLocal(key.getName(), key.getValueClass());
            Integer index = getMaxIndex(key);
            if (index.intValue() == 0) {
                keyName = key.getName();
            } else {
                keyName = key.getName() + "@" + index;
            }
            removeOldValues(key);
        }
        return keyName;
    }

    /**
     * Overwrites every earlier generation name in the own store with false; for example, index 2
     * blanks "coins" and "coins@1". Latest keys also blank their timestamps. It runs on each cloud
     * access.
     */
    private void removeOldValues(CloudPrefKey<?> key) {
        Integer maxIndex = getMaxIndex(key);
        for (int i = 0; i < maxIndex.intValue(); i++) {
            String name;
            if (i == 0) {
                name = key.getName();
            } else {
                name = key.getName() + "@" + i;
            }
            this.myStore.putBoolean(name, false);
            if (key.getType() == PrefKeyType.Latest) {
                this.myStore.putBoolean(timestampKey(name), false);
            }
        }
    }

    /**
     * The reset index is itself a Max pref under the key's reset name, so the highest index any
     * device stored wins; when it is absent everywhere it is 0.
     */
    private Integer getMaxIndex(CloudPrefKey<?> key) {
        return createPref(PrefKeyType.Max, key.getResetKeyName(), Integer.valueOf(0), Integer.class);
    }

    /**
     * Copies a key from the local store into the own store only if the own store lacks it and the
     * local one has it, then removes the local copy, so each key moves once. Throws if called
     * before init opens myStore.
     */
    private void migrateFromLocal(String keyName, Class<?> type) {
        SettingsStore dest = this.myStore;
        SettingsStore src = this.localStore;
        if (dest == null || src == null) {
            throw new IllegalStateException(dest + ", " + src);
        } else if (!dest.contains2(keyName) && src.contains2(keyName)) {
            // An entry the local store reports as not valid is reread with the type default and
            // written through write.
            if (!src.isValid(keyName)) {
                write(dest, keyName, readDefault(src, keyName, type));
            } else if (type.isAssignableFrom(MaskedInt.class)) {
                dest.putIntValue(keyName, src.getIntValue(keyName, MaskedInt.ZERO));
            } else if (type.isAssignableFrom(MaskedLong.class)) {
                dest.putLongValue(keyName, src.getLongValue(keyName, MaskedLong.ZERO));
            } else if (type.isAssignableFrom(MaskedBoolean.class)) {
                dest.putBooleanValue(keyName, src.getBooleanValue(keyName, MaskedBoolean.FALSE));
            } else if (type.isAssignableFrom(MaskedFloat.class)) {
                dest.putFloatValue(keyName, src.getFloatValue(keyName, MaskedFloat.ZERO));
            } else {
                throw new IllegalStateException("Unexpected " + type.getName());
            }
            src.remove(keyName);
        }
    }

    /**
     * Example for Max: another store holding 7 and the own store holding 5 give 7, and because the
     * own entry loses, load removes it from the own store. An equal value is removed too.
     */
    private <T extends Comparable<T>> T createPref(PrefKeyType pType, String name, T defaultValue, Class<T> type) {
        CloudPref<T> pref = createCloudPref(pType, name, defaultValue, type);
        // Merge the values of the other devices first, then this device's own value
        SettingsStore[] settings2Arr = this.otherStores;
        int length = settings2Arr.length;
        int i = 0;
        while (i < length) {
            pref.load(settings2Arr[i]);
            i++;
        }
        pref.load(this.myStore);
        return pref.getValue();
    }

    /**
     * Max needs a Comparable default, so a null default throws. Sum supports only Integer and
     * MaskedInt. NotInCloud never reaches here, because get reads it directly and getMaxIndex
     * always asks for Max.
     */
    private <T> CloudPref<T> createCloudPref(PrefKeyType pType, String name, T defaultValue, Class<T> type) {
        CloudPref genericPref;
        switch (pType) {
            case Latest:
                genericPref = new LatestPref(this, name, defaultValue, (Class) type);
                break;
            case Max:
                if (defaultValue instanceof Comparable) {
                    genericPref = new MaxPref(this, name, (Comparable) defaultValue, type);
                    break;
                }
                throw new IllegalArgumentException("non comparable class " + type);
            case Sum:
                if (type == Integer.class) {
                    genericPref = new SumIntPref(this, name);
                    break;
                } else if (type == MaskedInt.class) {
                    genericPref = new SumCloudCounterPref(this, name);
                    break;
                } else {
                    throw new IllegalStateException("Unexpected class: " + type);
                }
            case NotInCloud:
                throw new IllegalStateException("Non-cloud pref");
            default:
                genericPref = null;
                break;
        }
        return genericPref;
    }

    /**
     * Dispatches on the value's runtime class; Float, MaskedLong and MaskedFloat need type info. A
     * null value matches no branch and fails with NullPointerException while the error message is
     * built.
     */
    private void write(SettingsStore store, String name, Object value) {
        if (value instanceof Integer) {
            store.putInt(name, ((Integer) value).intValue());
        } else if (value instanceof String) {
            store.putString(name, (String) value);
        } else if (value instanceof MaskedInt) {
            store.putIntValue(name, (MaskedInt) value);
        } else if (value instanceof Boolean) {
            store.setBoolean(name, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            store.putLong(name, ((Long) value).longValue());
        } else if (value instanceof Float) {
            requireTypeInfo();
            store.putFloat(name, ((Float) value).floatValue());
        } else if (value instanceof MaskedLong) {
            requireTypeInfo();
            store.putLongValue(name, (MaskedLong) value);
        } else if (value instanceof MaskedBoolean) {
            store.putBooleanValue(name, (MaskedBoolean) value);
        } else if (value instanceof MaskedFloat) {
            requireTypeInfo();
            store.putFloatValue(name, (MaskedFloat) value);
        } else {
            String className = value.getClass().getName();
            throw new RuntimeException("Unknown type " + name + "_" + className);
        }
    }

    private void requireTypeInfo() {
        if (!this.hasTypeInfo) {
            throw new IllegalStateException("Requires type info");
        }
    }

    <T> T readValue(SettingsStore store, String name, T defaultValue, Class<T> type) {
        // Picks the getter by exact class, so a subclass of a listed type throws. Other
        // ClassCastExceptions are wrapped with a missing type info message. A null default for
        // Integer, Boolean, Long or Float fails unboxing with an unwrapped NullPointerException.
        try {
            T temp;
            if (type == Integer.class) {
                temp = (T) Integer.valueOf(store.getInt2(name, ((Integer) defaultValue).intValue()));
            } else if (type == String.class) {
                temp = (T) store.getString2(name, (String) defaultValue);
            } else if (type == MaskedInt.class) {
                temp = (T) store.getIntValue(name, (MaskedInt) defaultValue);
            } else if (type == Boolean.class) {
                temp = (T) Boolean.valueOf(store.getBoolean2(name, ((Boolean) defaultValue).booleanValue()));
            } else if (type == Long.class) {
                long l = ((Long) defaultValue).longValue();
                try {
                    temp = (T) Long.valueOf(store.getLong2(name, l));
                } catch (ClassCastException e) {
                    if (this.hasTypeInfo) {
                        throw e;
                    }
                    temp = (T) Long.valueOf((long) store.getInt2(name, (int) l));
                }
            } else if (type == Float.class) {
                temp = (T) Float.valueOf(store.getFloat2(name, ((Float) defaultValue).floatValue()));
            } else if (type == MaskedLong.class) {
                temp = (T) store.getLongValue(name, (MaskedLong) defaultValue);
            } else if (type == MaskedBoolean.class) {
                temp = (T) store.getBooleanValue(name, (MaskedBoolean) defaultValue);
            } else if (type == MaskedFloat.class) {
                temp = (T) store.getFloatValue(name, (MaskedFloat) defaultValue);
            } else {
                throw new RuntimeException("errrrr: " + name + " " + type);
            }
            return temp;
        } catch (ClassCastException e2) {
            throw new RuntimeException("Missing type info? : " + name + " " + type, e2);
        }
    }

    <T> T readDefault(SettingsStore store, String name, Class<T> type) {
        // Uses the per-type default below instead of any key's own default.
        return readValue(store, name, (T) defaultValue(type), type);
    }

    /**
     * Boolean defaults to true while MaskedBoolean defaults to FALSE; any other class throws.
     */
    private Object defaultValue(Class<?> type) {
        if (type == Integer.class) {
            return Integer.valueOf(0);
        }
        if (type == String.class) {
            return "";
        }
        if (type == MaskedInt.class) {
            return MaskedInt.ZERO;
        }
        if (type == Boolean.class) {
            return Boolean.valueOf(true);
        }
        if (type == Long.class) {
            return Long.valueOf(0);
        }
        if (type == Float.class) {
            return Float.valueOf(0.0f);
        }
        if (type == MaskedLong.class) {
            return MaskedLong.ZERO;
        }
        if (type == MaskedBoolean.class) {
            return MaskedBoolean.FALSE;
        }
        if (type == MaskedFloat.class) {
            return MaskedFloat.ZERO;
        }
        throw new RuntimeException("errrrr: " + type);
    }
}
