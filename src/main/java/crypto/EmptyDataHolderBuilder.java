/*
 * DataHolder.Builder for the given columns that refuses rows: both withRow overloads throw
 * UnsupportedOperationException, so no row can be added through it.
 */
package crypto;

import android.content.ContentValues;

import com.google.android.gms.common.data.DataHolder;

import java.util.HashMap;

public final class EmptyDataHolderBuilder extends DataHolder.Builder
{

    public EmptyDataHolderBuilder(String[] columns, String s)
    {
        // Only the column names are passed on; the second and third builder arguments are null.
        super(columns, null, null);
    }

    @Override
    public final DataHolder.Builder withRow(ContentValues contentvalues)
    {
        throw new UnsupportedOperationException("Cannot add data to empty builder");
    }

    @Override
    public final DataHolder.Builder withRow(HashMap<String, Object> hashmap)
    {
        throw new UnsupportedOperationException("Cannot add data to empty builder");
    }
}
