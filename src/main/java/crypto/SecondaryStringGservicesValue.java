/*
 * String GservicesValue looked up through getSecondaryString, with the gservices-direboot-cache
 * preferences as a second source.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.config.GservicesValue;

public final class SecondaryStringGservicesValue extends GservicesValue
{

    public SecondaryStringGservicesValue(String s, String s1)
    {
        super(s, s1);
    }

    @Override
    protected final Object a(Context context, String s, Object obj)
    {
        // The stored string is returned as it is; the default is used only when the key is absent.
        SharedPreferences sharedpreferences = context.getSharedPreferences("gservices-direboot-cache", 0);
        obj = (String)obj;
        return sharedpreferences.getString(s, ((String) (obj)));
    }

    @Override
    protected final Object a(String s)
    {
        // b is cast to String and passed with a to getSecondaryString on GservicesValue.a().
        return GservicesValue.a().getSecondaryString(a, (String)b);
    }
}
