/*
 * Load callback that passes the manager the loaded resource on success; on failure it calls zzy.a
 * with 0 only when zzy.e reports false, and it does nothing on start.
 */
package crypto;

import com.google.android.gms.internal.measurement.zzi;
import com.google.android.gms.internal.measurement.zzl;
import com.google.android.gms.internal.measurement.zzwc;
import com.google.android.gms.tagmanager.zzy;

public final class ContainerLoadCallback implements LoadCallback {
    private final zzy manager;

    private ContainerLoadCallback(zzy manager) {
        this.manager = manager;
    }

    /**
     * The access argument is not stored and only selects this constructor.
     */
    public ContainerLoadCallback(zzy manager, LoadCallbackAccess access) {
        this(manager);
    }

    @Override
    public final void onSuccess(Object loaded) {
        zzwc result = (zzwc) loaded;
        zzl resource;
        // When the result has no resource, one is built from its info, taking its version from
        // that info and setting zzpu to null; a null info then throws NullPointerException.
        if(result.zzbob != null) {
            resource = result.zzbob;
        } else {
            zzi info = result.zzpv;
            resource = new zzl();
            resource.zzpv = info;
            resource.zzpu = null;
            resource.zzpw = info.version;
        }

        zzy.a(this.manager, resource, result.zzboa, true);
    }

    @Override
    public final void onFailure(int errorCode) {
        if(!zzy.e(this.manager)) {
            zzy.a(this.manager, 0L);
        }

    }

    @Override
    public final void onStart() {
    }
}
