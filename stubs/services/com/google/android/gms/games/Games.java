// Stand-in for Google Play games (not served as a usable jar): leaderboards and achievements
// kept in this process. On a client that is not connected every call throws
// IllegalStateException, as the real API does.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private Games() {
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static class LeaderboardsApi {
        /** Each leaderboard's best submitted score. */
        public final Map<String, Long> bestScores = new HashMap<>();

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }
    }

    public static class AchievementsApi {
        public final Set<String> unlocked = new HashSet<>();

        public void unlock(GoogleApiClient client, String achievementId) {
            checkConnected(client);
            unlocked.add(achievementId);
        }
    }
}
