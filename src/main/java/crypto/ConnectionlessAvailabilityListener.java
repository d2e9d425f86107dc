/*
 * Applies the outcome of an availability task to a zzw client once the task finishes. The whole
 * update runs under the lock from zzw.a(owner), and it is skipped unless zzw.b(owner) is true. A
 * success marks every zzv in zzw.c(owner) with RESULT_SUCCESS. An AvailabilityException yields
 * per-API results or the exception's own map. Any other exception is logged and leaves an empty
 * map with result code 8. The handler ends by waking waiters through signalAll.
 */
package crypto;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.zzh;
import com.google.android.gms.common.api.internal.zzv;
import com.google.android.gms.common.api.internal.zzw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ConnectionlessAvailabilityListener implements OnCompleteListener<Map<zzh<?>, String>>
{
    private final zzw owner;

    private ConnectionlessAvailabilityListener(zzw client)
    {
        owner = client;
    }

    public ConnectionlessAvailabilityListener(zzw client, AvailabilityListenerAccess access)
    {
        this(client);
    }

    @Override
    public final void onComplete(@NonNull Task<Map<zzh<?>, String>> task)
    {
        // The unlock in finally releases this lock on every path, including exceptions thrown by
        // the zzw calls.
        zzw.a(owner).lock();
        try
        {
            if (zzw.b(owner))
            {
                if (task.isSuccessful())
                {
                    // A new ArrayMap sized to zzw.c(owner) is installed before the loop puts one
                    // RESULT_SUCCESS per API key into zzw.d(owner).
                    zzw.a(owner, new ArrayMap(zzw.c(owner).size()));
                    GoogleApi api;
                    for (Iterator iterator = zzw.c(owner).values().iterator(); iterator.hasNext(); zzw.d(owner).put(api.zzm(), ConnectionResult.RESULT_SUCCESS))
                    {
                        api = (zzv)iterator.next();
                    }

                } else
                {
                    zzw target;
                    ConnectionResult connectionresult;
                    if ((task.getException() instanceof AvailabilityException))
                    {
                        AvailabilityException availabilityexception = (AvailabilityException)task.getException();
                        // When zzw.e(owner) holds, each API gets its own result from the
                        // exception, replaced by code 16 whenever zzw.a(owner, entry, result)
                        // returns true. Otherwise the exception's zzl() map is used whole.
                        if (zzw.e(owner))
                        {
                            zzw.a(owner, new ArrayMap(zzw.c(owner).size()));
                            for (Iterator iterator1 = zzw.c(owner).values().iterator(); iterator1.hasNext();)
                            {
                                zzv entry = (zzv)iterator1.next();
                                zzh key = entry.zzm();
                                ConnectionResult entryResult = availabilityexception.getConnectionResult(entry);
                                if (zzw.a(owner, entry, entryResult))
                                {
                                    zzw.d(owner).put(key, new ConnectionResult(16));
                                } else
                                {
                                    zzw.d(owner).put(key, entryResult);
                                }
                            }

                        } else
                        {
                            zzw.a(owner, availabilityexception.zzl());
                        }
                        target = owner;
                        connectionresult = zzw.f(owner);
                    } else
                    {
                        Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                        zzw.a(owner, Collections.emptyMap());
                        target = owner;
                        connectionresult = new ConnectionResult(8);
                    }
                    // Both exception paths end by passing a ConnectionResult to zzw.a(owner, ...):
                    // zzw.f(owner) for an AvailabilityException, code 8 for anything else.
                    zzw.a(target, connectionresult);
                }
                // When zzw.g(owner) is non-null, its entries are merged into zzw.d(owner), with
                // putAll overwriting matching keys, and zzw.f(owner) is passed on again.
                if (zzw.g(owner) != null)
                {
                    zzw.d(owner).putAll(zzw.g(owner));
                    zzw.a(owner, zzw.f(owner));
                }
                if (zzw.h(owner) == null)
                {
                    zzw.i(owner);
                    zzw.j(owner);
                } else
                {
                    zzw.a(owner, false);
                    zzw.k(owner).zzc(zzw.h(owner));
                }
                // signalAll runs before the finally unlock, while this thread still holds the
                // lock.
                zzw.l(owner).signalAll();
            }
        }
        finally
        {
            zzw.a(owner).unlock();
        }
    }
}
