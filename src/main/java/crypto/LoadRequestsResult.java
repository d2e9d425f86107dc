/*
 * Failure result for request-loading calls; it keeps the status and returns empty request buffers.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.request.GameRequestBuffer;
import com.google.android.gms.games.request.Requests$LoadRequestsResult;

final class LoadRequestsResult implements Requests$LoadRequestsResult
{
    private final Status status;

    LoadRequestsResult(AbstractLoadRequestsCall call, Status status)
    {
        this.status = status;
    }

    /**
     * The int argument is ignored: every call returns a new empty GameRequestBuffer whose holder
     * takes the status code, whatever value is passed.
     */
    @Override
    public final GameRequestBuffer getRequests(int i)
    {
        return new GameRequestBuffer(DataHolder.empty(this.status.getStatusCode()));
    }

    @Override
    public final Status getStatus()
    {
        return this.status;
    }

    @Override
    public final void release()
    {
    }
}
