/*
 * Reports Games.SCOPE_GAMES as the only implied scope, in an immutable one-element list, whatever
 * argument is passed.
 */
package crypto;

import com.google.android.gms.games.Games;

import java.util.Collections;
import java.util.List;

public final class GamesScopeProvider extends ImpliedScopeProvider {

    public GamesScopeProvider() {}

    @Override
    public final List getImpliedScopes(final Object o) {
        return Collections.singletonList(Games.SCOPE_GAMES);
    }
}
