/*
 * Typed key lookups in which each getter takes a key and a default of the same type; each
 * implementation decides when the default comes back.
 */
package crypto;

public interface ConfigReader
{

    public abstract Boolean getBoolean(String key, Boolean defaultValue);

    public abstract Double getDouble(String key, Double defaultValue);

    public abstract Float getFloat(String key, Float defaultValue);

    public abstract Integer getInteger(String key, Integer defaultValue);

    public abstract Long getLong(String key, Long defaultValue);

    public abstract String getSecondaryString(String key, String defaultValue);

    public abstract String getString(String key, String defaultValue);
}
