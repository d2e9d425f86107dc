/*
 * Describes one preference entry by its name, a cloud handling type from
 * CloudSettingsManagerIf.PrefKeyType, a default value and the value's class. The constructor is
 * private, so instances come only from the three static factories, one per type.
 */
package crypto;

import dk.lantevik.resources.CloudSettingsManagerIf;

public final class CloudPrefKey<T> {
	
	private final CloudSettingsManagerIf.PrefKeyType type;
	private final String name;
	private final T defaultValue;
	private final Class<T> valueClass;
	
	public static <T> CloudPrefKey<T> createMax(String keyName, T defaultValue, Class<T> valueClass) {
		return new CloudPrefKey<T>(keyName, CloudSettingsManagerIf.PrefKeyType.Max, defaultValue, valueClass);
	}
	
	public static <T> CloudPrefKey<T> createNotInCloud(String keyName, T defaultValue, Class<T> valueClass) {
		return new CloudPrefKey<T>(keyName, CloudSettingsManagerIf.PrefKeyType.NotInCloud, defaultValue, valueClass);
	}
	
	/**
	 * Sum keys are fixed to MaskedInt and start at MaskedInt.ZERO, so callers give only the name.
	 */
	public static CloudPrefKey<MaskedInt> createSum(String keyName) {
		return new CloudPrefKey<MaskedInt>(keyName, CloudSettingsManagerIf.PrefKeyType.Sum, MaskedInt.ZERO, MaskedInt.class);
	}
	
	private CloudPrefKey(String keyName, CloudSettingsManagerIf.PrefKeyType type, T defaultValue, Class<T> valueClass) {
		this.name = keyName;
		this.type = type;
		this.defaultValue = defaultValue;
		this.valueClass = valueClass;
	}
	
	public final CloudSettingsManagerIf.PrefKeyType getType() {
		return type;
	}
	
	public final String getName() {
		return name;
	}
	
	/**
	 * Derives a companion key by appending a suffix, e.g. name "coins" gives "coins@RESET".
	 */
	public final String getResetKeyName() {
		return name + "@RESET";
	}

	public final T getDefaultValue() {
		return defaultValue;
	}
	
	public final Class<T> getValueClass() {
		return valueClass;
	}

	/**
	 * Throws on every toString call, including implicit string concatenation, so this key fails at
	 * once where a plain string key is expected.
	 */
	@Override
	public String toString() {
		throw new UnsupportedOperationException("Are we trying to use cloud prefkey as old-style key?");
	}
}
