/*
 * ConfigReader that ignores every key and returns the caller's default unchanged, null included.
 * It also keeps a static set of GservicesValue objects.
 */
package crypto;

import com.google.android.gms.common.config.GservicesValue;

import java.util.Collection;
import java.util.HashSet;

public final class DefaultConfigReader
    implements ConfigReader
{

    /**
     * Static, so one set exists for the class no matter how many readers are built.
     */
    private static final Collection<GservicesValue<?>> registered = new HashSet<>();

    private DefaultConfigReader()
    {
    }

    public DefaultConfigReader(BooleanGservicesValue booleangservicesvalue)
    {
        this();
    }

    /**
     * Returns the live set itself, so a caller's additions and removals change the shared
     * registry.
     */
    public static Collection getRegisteredValues()
    {
        return registered;
    }

    @Override
    public final Boolean getBoolean(String s, Boolean boolean1)
    {
        return boolean1;
    }

    @Override
    public final Double getDouble(String s, Double double1)
    {
        return double1;
    }

    @Override
    public final Float getFloat(String s, Float float1)
    {
        return float1;
    }

    @Override
    public final Integer getInteger(String s, Integer integer)
    {
        return integer;
    }

    @Override
    public final Long getLong(String s, Long long1)
    {
        return long1;
    }

    @Override
    public final String getSecondaryString(String s, String s1)
    {
        return s1;
    }

    @Override
    public final String getString(String s, String s1)
    {
        return s1;
    }
}
