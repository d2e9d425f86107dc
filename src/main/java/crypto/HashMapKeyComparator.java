/*
 * Comparator that orders HashMap rows by the value each row holds under one fixed key.
 */
package crypto;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Comparator;
import java.util.HashMap;

public final class HashMapKeyComparator
    implements Comparator
{

    private final String key;

    public HashMapKeyComparator(String s)
    {
        // A null key is rejected at construction by checkNotNull's NullPointerException.
        key = (String)Preconditions.checkNotNull(s);
    }

    private final int compare(HashMap hashmap, HashMap hashmap1)
    {
        // Both rows must hold a non-null value under the key. The left value's type picks the
        // comparison and the right value is cast to that type, so both must share it. For 3L
        // against 7L, the Long branch returns a negative number.
        Object value = Preconditions.checkNotNull(hashmap.get(key));
        Object value1 = Preconditions.checkNotNull(hashmap1.get(key));
        if (value.equals(value1))
        {
            return 0;
        }
        if (value instanceof Boolean)
        {
            return ((Boolean)value).compareTo((Boolean)value1);
        }
        if (value instanceof Long)
        {
            return ((Long)value).compareTo((Long)value1);
        }
        if (value instanceof Integer)
        {
            return ((Integer)value).compareTo((Integer)value1);
        }
        if (value instanceof String)
        {
            return ((String)value).compareTo((String)value1);
        }
        if (value instanceof Double)
        {
            return ((Double)value).compareTo((Double)value1);
        }
        if (value instanceof Float)
        {
            return ((Float)value).compareTo((Float)value1);
        }
        String s = String.valueOf(value);
        // Any other type, such as a byte array, throws; the capacity 24 is the length of the
        // message prefix.
        throw new IllegalArgumentException((new StringBuilder(String.valueOf(s).length() + 24)).append("Unknown type for lValue ").append(s).toString());
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        return compare((HashMap)obj, (HashMap)obj1);
    }
}
