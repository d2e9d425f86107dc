/*
 * Converts a finished achievement-update Result into a Boolean for a pending-result bridge.
 */
package crypto;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.achievement.Achievements;

public final class AchievementUpdateResultCheck implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(final Result result) {
        final Achievements.UpdateAchievementResult updateAchievementResult = (Achievements.UpdateAchievementResult)result;
        // A null result yields false instead of throwing; otherwise only status code 3003 gives
        // true, and every other code gives false, a success code included.
        return updateAchievementResult != null && updateAchievementResult.getStatus().getStatusCode() == 3003;
    }
}
