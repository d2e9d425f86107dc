/*
 * Orders Integer indices by the elements they point to in the list from
 * SortedDataBuffer.a(buffer), using the wrapped comparator.
 */
package crypto;

import com.google.android.gms.common.data.SortedDataBuffer;

import java.util.Comparator;

public final class SortedIndexComparator implements Comparator
{

    private final SortedDataBuffer buffer;
    private final Comparator comparator;

    public SortedIndexComparator(SortedDataBuffer sorteddatabuffer, Comparator comparator1)
    {
        buffer = sorteddatabuffer;
        comparator = comparator1;
    }

    private final int compare(Integer integer, Integer integer1)
    {
        // Comparing 2 with 5 compares list elements 2 and 5; an index outside the list makes get
        // throw.
        return comparator.compare(SortedDataBuffer.a(buffer).get(integer.intValue()), SortedDataBuffer.a(buffer).get(integer1.intValue()));
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        return compare((Integer)obj, (Integer)obj1);
    }
}
