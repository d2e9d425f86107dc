/*
 * Decides whether a tag manager container is fresh. When time checking is on, it compares the last
 * refresh time plus a timeout against the manager's clock; otherwise it treats any non-default
 * container as fresh.
 */
package crypto;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.zzy;

public final class ContainerFreshnessPolicy implements ContainerPredicate {
    private final zzy manager;
    private final boolean checkRefreshTime;
    private Long timeoutMillis;

    public ContainerFreshnessPolicy(zzy manager, boolean checkRefreshTime) {
        this.manager = manager;
        this.checkRefreshTime = checkRefreshTime;
    }

    @Override
    public final boolean isFresh(Container c) {
        if(this.checkRefreshTime) {
            long lastRefresh = c.getLastRefreshTime();
            // The timeout is fetched on first use and reused by later calls.
            if(this.timeoutMillis == null) {
                this.timeoutMillis = Long.valueOf(zzy.c(this.manager).zzmy());
            }

            // Fresh while the timeout has not elapsed: a refresh at 1000 with a 500 timeout stays
            // fresh up to clock 1500 inclusive.
            return lastRefresh + ((Long)this.timeoutMillis).longValue() >= zzy.d(this.manager).currentTimeMillis();
        } else {
            return !c.isDefault();
        }
    }
}
