/*
 * Failure result for request-update calls; it keeps the status, has no request IDs and treats
 * every ID as unknown.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.Requests$UpdateRequestsResult;

import java.util.Set;

final class UpdateRequestsResult implements Requests$UpdateRequestsResult
{
    private final Status status;

    UpdateRequestsResult(AbstractRequestsCall call, Status status)
    {
        this.status = status;
    }

    @Override
    public final Set<String> getRequestIds()
    {
        return null;
    }

    @Override
    public final int getRequestOutcome(String requestId)
    {
        // Throws for any argument; capacity is 35 plus the ID's string length, so null gives 39
        // and "abc" gives 38, and the message reads "Unknown request ID abc".
        throw new IllegalArgumentException(new StringBuilder(35 + String.valueOf(requestId).length()).append("Unknown request ID ").append(requestId).toString());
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
