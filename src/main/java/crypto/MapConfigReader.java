/*
 * ConfigReader over a map the caller supplies. The map is kept by reference, so later changes to
 * it are seen by every getter.
 */
package crypto;

import java.util.Map;

@Deprecated
public final class MapConfigReader
    implements ConfigReader
{

    private final Map<String, ?> values;

    public MapConfigReader(Map<String, ?> map)
    {
        values = map;
    }

    /**
     * containsKey decides, not a null check, so a key mapped to null returns null rather than the
     * default.
     */
    private final Object getValue(String key, Object defaultValue)
    {
        if (values.containsKey(key))
        {
            return values.get(key);
        } else
        {
            return defaultValue;
        }
    }

    @Override
    public final Boolean getBoolean(String key, Boolean defaultValue)
    {
        // Each typed getter casts the stored object. With {"n": 5}, getInteger("n", 1) gives 5,
        // but getLong("n", 1L) throws ClassCastException because 5 is an Integer.
        return (Boolean)getValue(key, defaultValue);
    }

    @Override
    public final Double getDouble(String key, Double defaultValue)
    {
        return (Double)getValue(key, defaultValue);
    }

    @Override
    public final Float getFloat(String key, Float defaultValue)
    {
        return (Float)getValue(key, defaultValue);
    }

    @Override
    public final Integer getInteger(String key, Integer defaultValue)
    {
        return (Integer)getValue(key, defaultValue);
    }

    @Override
    public final Long getLong(String key, Long defaultValue)
    {
        return (Long)getValue(key, defaultValue);
    }

    @Override
    public final String getSecondaryString(String key, String defaultValue)
    {
        return (String)getValue(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue)
    {
        return (String)getValue(key, defaultValue);
    }
}
