/*
 * Reports one implied scope, Games.zzal, as an immutable one-element list, ignoring the argument.
 */
package crypto;

import com.google.android.gms.games.Games;

import java.util.Collections;
import java.util.List;

public final class GamesAlternateScopeProvider extends ImpliedScopeProvider {
    @Override
    public final List getImpliedScopes(final Object o) {
        return Collections.singletonList(Games.zzal);
    }

    public GamesAlternateScopeProvider() {}
}
