/*
 * Boolean GservicesValue that can be read either from the gservices-direboot-cache preferences or
 * through GservicesValue.a().
 */
package crypto;

import android.content.Context;

import com.google.android.gms.common.config.GservicesValue;

public final class BooleanGservicesValue extends GservicesValue
{

    public BooleanGservicesValue(String s, Boolean boolean1)
    {
        super(s, boolean1);
    }

    /**
     * Returns the default only when the key is absent. A stored value goes through parseBoolean,
     * so "TRUE" gives true and "yes" gives false, not the default.
     */
    private static Boolean readCachedBoolean(Context context, String s, Boolean boolean1)
    {
        String s1 = context.getSharedPreferences("gservices-direboot-cache", 0).getString(s, null);
        if (s1 != null)
        {
            try
            {
                boolean1 = Boolean.valueOf(Boolean.parseBoolean(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return boolean1;
            }
        }
        return boolean1;
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        return readCachedBoolean(context, s, (Boolean)obj);
    }

    @Override
    protected final Object a(String s)
    {
        // Passes the inherited a and b, with b cast to Boolean, to getBoolean on
        // GservicesValue.a().
        return GservicesValue.a().getBoolean(a, (Boolean)b);
    }
}
