/*
 * Float GservicesValue read either from the gservices-direboot-cache preferences or through
 * GservicesValue.a().
 */
package crypto;

import android.content.Context;

import com.google.android.gms.common.config.GservicesValue;

public final class FloatGservicesValue extends GservicesValue
{

    public FloatGservicesValue(String s, Float float1)
    {
        super(s, float1);
    }

    /**
     * A stored "1.5" gives 1.5f. A missing key, or text that parseFloat rejects such as "fast",
     * keeps the passed default.
     */
    private static Float readCachedFloat(Context context, String s, Float float1)
    {
        String s1 = context.getSharedPreferences("gservices-direboot-cache", 0).getString(s, null);
        if (s1 != null)
        {
            try
            {
                float1 = Float.valueOf(Float.parseFloat(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return float1;
            }
        }
        return float1;
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        return readCachedFloat(context, s, (Float)obj);
    }

    @Override
    protected final Object a(String s)
    {
        // Passes the inherited a and b, with b cast to Float, to getFloat on GservicesValue.a().
        return GservicesValue.a().getFloat(a, (Float)b);
    }
}
