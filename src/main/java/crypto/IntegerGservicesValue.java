/*
 * Integer GservicesValue read either from the gservices-direboot-cache preferences or through
 * GservicesValue.a().
 */
package crypto;

import android.content.Context;

import com.google.android.gms.common.config.GservicesValue;

public final class IntegerGservicesValue extends GservicesValue
{

    public IntegerGservicesValue(String s, Integer integer)
    {
        super(s, integer);
    }

    /**
     * "42" gives 42. "4.2" and "3000000000" are rejected by parseInt, one as non-integer and one
     * as beyond int range, so they keep the default, as does a missing key.
     */
    private static Integer readCachedInteger(Context context, String s, Integer integer)
    {
        String s1 = context.getSharedPreferences("gservices-direboot-cache", 0).getString(s, null);
        if (s1 != null)
        {
            try
            {
                integer = Integer.valueOf(Integer.parseInt(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return integer;
            }
        }
        return integer;
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        return readCachedInteger(context, s, (Integer)obj);
    }

    @Override
    protected final Object a(String s)
    {
        // Passes the inherited a and b, with b cast to Integer, to getInteger on
        // GservicesValue.a().
        return GservicesValue.a().getInteger(a, (Integer)b);
    }
}
