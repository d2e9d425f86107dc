/*
 * Turns an invitations DataHolder into a LoadInvitationsResultImpl and hands it to the
 * ResultHolder supplied at construction.
 */
package crypto;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.multiplayer.Invitations.LoadInvitationsResult;

public final class LoadInvitationsCallback extends zza {
    private final ResultHolder<LoadInvitationsResult> resultHolder;

    /**
     * checkNotNull throws NullPointerException with this message on a null holder, so zzk can use
     * the field without a check.
     */
    public LoadInvitationsCallback(ResultHolder<LoadInvitationsResult> resultHolder2) {
        this.resultHolder = Preconditions.checkNotNull(resultHolder2, "Holder must not be null");
    }

    @Override
    public final void zzk(DataHolder dataHolder) {
        this.resultHolder.setResult(new LoadInvitationsResultImpl(dataHolder));
    }
}
