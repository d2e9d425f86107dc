/*
 * Contract for a key-value settings store that holds both plain values and Masked wrappers. In
 * SignedSettings, the masked getters check a stored signature and fall back to the supplied
 * default when the key is absent or the check fails. The plain put and numbered get methods read
 * and write unsigned values. addInt adds the amount to the current value and returns the new
 * total, for example stored 5 plus 3 gives 8.
 */
package crypto;

public interface SettingsStore {
    MaskedBoolean getBooleanValue(String trophyId, MaskedBoolean defaultVal);

    MaskedFloat getFloatValue(String trophyId, MaskedFloat defaultVal);

    MaskedInt getIntValue(String trophyId, MaskedInt defaultVal);

    MaskedInt addInt(String trophyId, MaskedInt amount, MaskedInt defaultValue);

    MaskedLong getLongValue(String trophyId, MaskedLong defaultVal);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    boolean contains2(String key);

    float getFloat2(String key, float defaultVal);

    int getInt2(String key, int defaultVal);

    long getLong2(String key, long defaultVal);

    String getString2(String key, String defaultVal);

    void remove(String trophyId);

    void putBooleanValue(String trophyId, MaskedBoolean value);

    void putFloatValue(String trophyId, MaskedFloat value);

    void putIntValue(String trophyId, MaskedInt value);

    void putLongValue(String trophyId, MaskedLong value);

    void setBoolean(String key, boolean value);

    boolean getBoolean2(String key, boolean defaultVal);

    void putBoolean(String key, boolean value);

    boolean isValid(String trophyId);
}
