/*
 * Applies an availability task's outcome to a zzw client, then notifies a
 * SignInConnectionListener. Under the lock from zzw.a(owner), and only while zzw.b(owner) is true,
 * it installs a new map with zzw.b(owner, ...) and fills zzw.g(owner) from the APIs in
 * zzw.m(owner). A success marks each API with RESULT_SUCCESS. An AvailabilityException gives
 * per-API results or the exception's zzl() map, and other exceptions are logged and leave an empty
 * map. The listener is called whether or not that update ran.
 */
package crypto;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zzh;
import com.google.android.gms.common.api.internal.zzv;
import com.google.android.gms.common.api.internal.zzw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ConnectionlessCallbackListener implements OnCompleteListener<Map<zzh<?>, String>>
{

    private final zzw owner;
    /**
     * Called both by notifyComplete and at the end of onComplete.
     */
    private SignInConnectionListener listener;

    public ConnectionlessCallbackListener(zzw client, SignInConnectionListener signinconnectionlistener)
    {
        owner = client;
        listener = signinconnectionlistener;
    }

    /**
     * Calls the listener directly, without taking the zzw.a(owner) lock that onComplete holds.
     */
    public final void notifyComplete()
    {
        listener.onComplete();
    }

    @Override
    public final void onComplete(@NonNull Task<Map<zzh<?>, String>> task)
    {
        zzw.a(owner).lock();
        try
        {
            if (zzw.b(owner))
            {
                if (task.isSuccessful())
                {
                    zzw.b(owner, new ArrayMap(zzw.m(owner).size()));
                    GoogleApi api;
                    for (Iterator iterator = zzw.m(owner).values().iterator(); iterator.hasNext(); zzw.g(owner).put(api.zzm(), ConnectionResult.RESULT_SUCCESS))
                    {
                        api = (zzv)iterator.next();
                    }

                } else
                if ((task.getException() instanceof AvailabilityException))
                {
                    AvailabilityException availabilityexception = (AvailabilityException)task.getException();
                    // With zzw.e(owner) true, each API's result comes from the exception and is
                    // swapped for code 16 when zzw.a(owner, entry, result) returns true.
                    if (zzw.e(owner))
                    {
                        zzw.b(owner, new ArrayMap(zzw.m(owner).size()));
                        Iterator iterator1 = zzw.m(owner).values().iterator();
                        do
                        {
                            if (!iterator1.hasNext())
                            {
                                break;
                            }
                            zzv entry = (zzv)iterator1.next();
                            zzh key = entry.zzm();
                            ConnectionResult connectionresult = availabilityexception.getConnectionResult(entry);
                            if (zzw.a(owner, entry, connectionresult))
                            {
                                zzw.g(owner).put(key, new ConnectionResult(16));
                            } else
                            {
                                zzw.g(owner).put(key, connectionresult);
                            }
                        } while (true);
                    } else
                    {
                        zzw.b(owner, availabilityexception.zzl());
                    }
                } else
                {
                    // Failures other than AvailabilityException are only logged and replaced by an
                    // empty map; no ConnectionResult is recorded on this path.
                    Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
                    zzw.b(owner, Collections.emptyMap());
                }
                // The merged results reach zzw.d(owner) only when the client reports itself
                // connected. zzw.i, zzw.j and signalAll then follow only if zzw.f(owner) is null.
                if (owner.isConnected())
                {
                    zzw.d(owner).putAll(zzw.g(owner));
                    if (zzw.f(owner) == null)
                    {
                        zzw.i(owner);
                        zzw.j(owner);
                        zzw.l(owner).signalAll();
                    }
                }
            }
            // The sign-in listener is notified while the lock is still held.
            listener.onComplete();
        }
        finally
        {
            zzw.a(owner).unlock();
        }
    }
}
