/*
 * Double GservicesValue read either from the gservices-direboot-cache preferences or through
 * GservicesValue.a().
 */
package crypto;

import android.content.Context;

import com.google.android.gms.common.config.GservicesValue;

public final class DoubleGservicesValue extends GservicesValue
{

    public DoubleGservicesValue(String s, Double double1)
    {
        super(s, double1);
    }

    /**
     * A stored "0.75" gives 0.75. A missing key, or text that parseDouble rejects such as "n/a",
     * keeps the passed default.
     */
    private static Double readCachedDouble(Context context, String s, Double double1)
    {
        String s1 = context.getSharedPreferences("gservices-direboot-cache", 0).getString(s, null);
        if (s1 != null)
        {
            try
            {
                double1 = Double.valueOf(Double.parseDouble(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return double1;
            }
        }
        return double1;
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        return readCachedDouble(context, s, (Double)obj);
    }

    @Override
    protected final Object a(String s)
    {
        // Passes the inherited a and b, with b cast to Double, to getDouble on GservicesValue.a().
        return GservicesValue.a().getDouble(a, (Double)b);
    }
}
