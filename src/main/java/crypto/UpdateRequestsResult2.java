/*
 * Exposes the per-request outcomes of an update-requests call. The DataHolder is passed to
 * GamesDataHolderResult and decoded once by zzem.zzbd, and both getters delegate to that zzem
 * object.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.internal.games.zzem;

import java.util.Set;

public final class UpdateRequestsResult2
  extends GamesDataHolderResult
  implements Requests.UpdateRequestsResult
{
  private final zzem requestData;
  
  UpdateRequestsResult2(DataHolder dataHolder)
  {
    super(dataHolder);
    zzem requests = zzem.zzbd(dataHolder);
    requestData = requests;
  }
  
  @Override
  public final Set<String> getRequestIds()
  {
    return requestData.getRequestIds();
  }
  
  @Override
  public final int getRequestOutcome(String requestId)
  {
    return requestData.getRequestOutcome(requestId);
  }
}
