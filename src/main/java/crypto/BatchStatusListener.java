/*
 * Handles the completion of each pending result in a Batch. Under the lock object from
 * Batch.a(batch), it records cancellation or failure flags on the batch, and the last completion
 * sets the batch's BatchResult. Completions that arrive after the batch itself is canceled change
 * nothing.
 */
package crypto;

import com.google.android.gms.common.api.Batch;
import com.google.android.gms.common.api.BatchResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class BatchStatusListener
    implements PendingResult.StatusListener
{

    private final Batch batch;

    public BatchStatusListener(Batch batch1)
    {
        batch = batch1;
    }

    @Override
    public final void onComplete(Status status)
    {
        // All the bookkeeping runs in one synchronized block, so concurrent completions cannot
        // interleave their flag and counter updates.
        synchronized (Batch.a(batch))
        {
            if (batch.isCanceled())
            {
                return;
            }
            // A canceled status is checked first, so it sets only the flag passed to Batch.a and
            // never the one passed to Batch.b.
            if (status.isCanceled())
            {
                Batch.a(batch, true);
            } else
            if (!status.isSuccess())
            {
                Batch.b(batch, true);
            }
            Batch.b(batch);
            // Only the last pending result finishes the batch.
            if (Batch.c(batch) != 0)
            {
                return;
            }
            if (Batch.d(batch))
            {
                Batch.e(batch);
                return;
            }
            if (Batch.f(batch))
            {
                // Status code 13 is reported when Batch.f(batch) is true; otherwise the batch
                // reports RESULT_SUCCESS.
                status = new Status(13);
            } else
            {
                status = Status.RESULT_SUCCESS;
            }
            batch.setResult(new BatchResult(status, Batch.g(batch)));
        }
        return;
    }
}
