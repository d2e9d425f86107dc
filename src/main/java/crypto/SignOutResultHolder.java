/*
 * Result holder that turns both a success and a failure into one onSignOutComplete call, so
 * sign-out listeners never see the status or result.
 */
package crypto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation$ResultHolder;
import com.google.android.gms.common.internal.BaseGmsClient$SignOutCallbacks;
import com.google.android.gms.games.internal.zze;

public final class SignOutResultHolder implements BaseImplementation$ResultHolder {
    private final BaseGmsClient$SignOutCallbacks callbacks;

    /**
     * Only the callbacks are stored; the games client argument is not kept.
     */
    public SignOutResultHolder(zze client, BaseGmsClient$SignOutCallbacks signOutCallbacks) {
        this.callbacks = signOutCallbacks;
    }

    @Override
    public final void setFailedResult(Status status) {
        this.callbacks.onSignOutComplete();
    }

    @Override
    public final void setResult(Object result) {
        this.callbacks.onSignOutComplete();
    }
}
