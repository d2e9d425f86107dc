/*
 * Result backed by a DataHolder whose Status is derived from the holder's own status code, so the
 * holder must not be null.
 */
package crypto;

import com.google.android.gms.common.api.internal.DataHolderResult;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GamesStatusCodes;

public class GamesDataHolderResult extends DataHolderResult {
    protected GamesDataHolderResult(DataHolder dataHolder) {
        super(dataHolder, GamesStatusCodes.zza(dataHolder.getStatusCode()));
    }
}
