/*
 * Result for an achievements load that wraps its DataHolder once in an AchievementBuffer; the base
 * class also receives the holder.
 */
package crypto;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult;

public final class LoadAchievementsResultImpl extends GamesDataHolderResult implements LoadAchievementsResult {
    private final AchievementBuffer achievements;

    LoadAchievementsResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        // Created once, so repeated getAchievements calls share one buffer.
        this.achievements = new AchievementBuffer(dataHolder);
    }

    @Override
    public final AchievementBuffer getAchievements() {
        return this.achievements;
    }
}
