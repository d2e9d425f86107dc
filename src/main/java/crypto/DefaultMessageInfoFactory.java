/*
 * Singleton factory that supplies MessageInfo for subclasses of zzzv. It calls zzzv.a on the
 * class, then a(3, null, null) on the result, and casts that to MessageInfo; isSupported and
 * messageInfoFor use the same assignability test.
 */
package crypto;

import com.google.android.gms.internal.measurement.zzzv;

final class DefaultMessageInfoFactory implements MessageInfoFactory
{
    private static final DefaultMessageInfoFactory instance = new DefaultMessageInfoFactory();

    private DefaultMessageInfoFactory()
    {
    }

    public static DefaultMessageInfoFactory getInstance()
    {
        return DefaultMessageInfoFactory.instance;
    }

    @Override
    public final boolean isSupported(Class<?> clazz)
    {
        return zzzv.class.isAssignableFrom(clazz);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz)
    {
        // Unsupported classes get IllegalArgumentException. Any failure inside the lookup,
        // including a failed cast, is wrapped in a RuntimeException that names the class.
        if ((zzzv.class.isAssignableFrom(clazz)))
        {
            try
            {
                return (MessageInfo) zzzv.a(clazz.asSubclass(zzzv.class)).a(3, null, null);
            }
            catch (Exception e)
            {
                throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
            }
        }
        else
        {
            String name = clazz.getName();
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
    }
}
