/*
 * Long GservicesValue read either from the gservices-direboot-cache preferences or through
 * GservicesValue.a().
 */
package crypto;

import android.content.Context;

import com.google.android.gms.common.config.GservicesValue;

public final class LongGservicesValue extends GservicesValue
{

    public LongGservicesValue(String s, Long long1)
    {
        super(s, long1);
    }

    /**
     * "9999999999" fits in a long and is returned. A value beyond Long.MAX_VALUE, non-numeric text
     * or a missing key keeps the default.
     */
    private static Long readCachedLong(Context context, String s, Long long1)
    {
        String s1 = context.getSharedPreferences("gservices-direboot-cache", 0).getString(s, null);
        if (s1 != null)
        {
            try
            {
                long1 = Long.valueOf(Long.parseLong(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return long1;
            }
        }
        return long1;
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        return readCachedLong(context, s, (Long)obj);
    }

    @Override
    protected final Object a(String s)
    {
        // Passes the inherited a and b, with b cast to Long, to getLong on GservicesValue.a().
        return GservicesValue.a().getLong(a, (Long)b);
    }
}
