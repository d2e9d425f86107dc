/*
 * ConfigReader backed by a ContentResolver. It reads each key through the zzi helpers, or through
 * zzg for secondary strings, and falls back to the given default.
 */
package crypto;

import android.content.ContentResolver;

import com.google.android.gms.internal.stable.zzg;
import com.google.android.gms.internal.stable.zzi;

public final class ContentResolverConfigReader
    implements ConfigReader
{

    private final ContentResolver resolver;

    public ContentResolverConfigReader(ContentResolver contentresolver)
    {
        resolver = contentresolver;
    }

    @Override
    public final Boolean getBoolean(String s, Boolean boolean1)
    {
        // The default is unboxed with booleanValue(), so a null default throws
        // NullPointerException.
        return zzi.zza(resolver, s, boolean1.booleanValue());
    }

    @Override
    public final Double getDouble(String s, Double double1)
    {
        // The raw text is read with a null default and parsed here. "2.5" gives 2.5, while both a
        // missing key and text such as "abc" yield the caller's default.
        String s1 = zzi.zza(resolver, s, null);
        if (s1 != null)
        {
            try
            {
                return Double.valueOf(Double.parseDouble(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return double1;
            }
        }
        return double1;
    }

    @Override
    public final Float getFloat(String s, Float float1)
    {
        // Same approach as getDouble, using parseFloat.
        String s1 = zzi.zza(resolver, s, null);
        if (s1 != null)
        {
            try
            {
                return Float.valueOf(Float.parseFloat(s1));
            }
            catch (NumberFormatException numberformatexception)
            {
                return float1;
            }
        }
        return float1;
    }

    @Override
    public final Integer getInteger(String s, Integer integer)
    {
        // Integer and long parsing is left to zzi.getInt and zzi.getLong, which receive the boxed
        // default as it was passed.
        return zzi.getInt(resolver, s, integer);
    }

    @Override
    public final Long getLong(String s, Long long1)
    {
        return zzi.getLong(resolver, s, long1);
    }

    @Override
    public final String getSecondaryString(String s, String s1)
    {
        return zzg.zza(resolver, s, s1);
    }

    @Override
    public final String getString(String s, String s1)
    {
        return zzi.zza(resolver, s, s1);
    }
}
