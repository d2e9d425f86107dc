package crypto;

import java.util.Map;

/**
 * Values are cast to the requested type; a stored value of another type throws ClassCastException.
 */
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
     * A key mapped to null returns null, not the default.
     */
    private final Object getValue(String s, Object obj)
    {
        if (values.containsKey(s))
        {
            return values.get(s);
        } else
        {
            return obj;
        }
    }

    @Override
    public final Boolean getBoolean(String s, Boolean boolean1)
    {
        return (Boolean)getValue(s, boolean1);
    }

    @Override
    public final Double getDouble(String s, Double double1)
    {
        return (Double)getValue(s, double1);
    }

    @Override
    public final Float getFloat(String s, Float float1)
    {
        return (Float)getValue(s, float1);
    }

    @Override
    public final Integer getInteger(String s, Integer integer)
    {
        return (Integer)getValue(s, integer);
    }

    @Override
    public final Long getLong(String s, Long long1)
    {
        return (Long)getValue(s, long1);
    }

    @Override
    public final String getSecondaryString(String s, String s1)
    {
        return (String)getValue(s, s1);
    }

    @Override
    public final String getString(String s, String s1)
    {
        return (String)getValue(s, s1);
    }
}
