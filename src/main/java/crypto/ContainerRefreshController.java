/*
 * Adapts a manager to zzw by forwarding the string setter and getter straight to it; a refresh
 * request is never carried out and is only logged.
 */
package crypto;

import com.google.android.gms.tagmanager.zzdi;
import com.google.android.gms.tagmanager.zzw;
import com.google.android.gms.tagmanager.zzy;

public final class ContainerRefreshController implements zzw {

    private final zzy manager;

    public ContainerRefreshController(zzy manager) {
        this.manager = manager;
    }

    @Override
    public final void zzcs(String value) {
        this.manager.a(value);
    }

    @Override
    public final String zzmp() {
        return this.manager.a();
    }

    @Override
    public final void zzmr() {
        zzdi.zzab("Refresh ignored: container loaded as default only.");
    }
}
