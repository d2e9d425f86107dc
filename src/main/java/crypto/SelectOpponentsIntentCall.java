/*
 * A task call that builds a select-opponents Intent from a player range and an auto-match flag.
 */
package crypto;

import android.content.Intent;

import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.internal.zze;
import com.google.android.gms.internal.games.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SelectOpponentsIntentCall extends zzah<Intent> {

    /**
     * The two bounds are not checked against each other here, so they reach zza exactly as given.
     */
    private final int minPlayers;
    private final int maxPlayers;
    private final boolean allowAutoMatch;

    public SelectOpponentsIntentCall(final TurnBasedMultiplayerClient client, final int minPlayers, final int maxPlayers, final boolean allowAutoMatch) {
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
        this.allowAutoMatch = allowAutoMatch;
    }

    @Override
    protected final void a(final zze gamesClient, final TaskCompletionSource<Intent> taskCompletionSource) {
        // The bounds and the flag go to the games client's three-argument zza in the order
        // minPlayers, maxPlayers, allowAutoMatch, and the Intent it returns completes the task.
        taskCompletionSource.setResult(gamesClient.zza(this.minPlayers, this.maxPlayers, this.allowAutoMatch));
    }
}
