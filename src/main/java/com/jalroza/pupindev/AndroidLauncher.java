/*
 * The Android activity that starts the libGDX game and serves as its ApiServices, handling
 * rewarded video ads, Play Games scores and achievements, and lookups of string resources by name.
 * onCreate builds the game, hands it to libGDX, prepares the ad object and GameHelper, then
 * requests the first ad. The ad listener callbacks keep two flags, adLoaded and rewardEarned,
 * which the game reads through isAdLoaded and isRewardEarned and clears through restartReward. The
 * activity lifecycle methods pass the same events on to the ad object and GameHelper.
 */
package com.jalroza.pupindev;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.jalroza.pupindev.apiservices.ApiServices;

/**
 * Glavna android aplikacija. U njoj se inicijalizuju servisi (reklame i google play igre).
 */
public class AndroidLauncher extends AndroidApplication implements ApiServices, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GameHelper.GameHelperListener, RewardedVideoAdListener {
    /**
     * Leaderboard and achievement IDs passed to the Games API in addScore and the unlock methods.
     */
    public static final String
            LEADERBOARD_ID = "YOUR_LEADERBOARD_ID",
            ACHIEVEMENT_OVER_1000 = "YOUR_ACHIEVEMENT_OVER_1000_ID",
            ACHIEVEMENT_PERFECT_RECT = "YOUR_ACHIEVEMENT_PERFECT_RECT_ID",
            ACHIEVEMENT_THOUSAND_COINS = "YOUR_ACHIEVEMENT_THOUSAND_COINS_ID";
    /**
     * APP_ID is used once by MobileAds.initialize; AD_UNIT_ID is used by every rewarded ad
     * request.
     */
    private static final String
            APP_ID = "YOUR_ADMOB_APP_ID",
            AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    /**
     * Ovaj objekat omogucava prijavljivanje na google play servise i dozvoljava sve potrebne google play akcije
     */
    private GameHelper gameHelper;

    public Jalroza mainGame;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set true only in onRewarded, and cleared when an ad opens, when an ad fails to load, or
     * through restartReward.
     */
    private boolean rewardEarned = false;
    /**
     * True from onRewardedVideoAdLoaded until the video starts, is closed or fails to load.
     */
    private boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Jalroza.init keeps a single game instance and passes this activity to it as its
        // ApiServices; it must run before initialize() hands that game to libGDX.
        mainGame = Jalroza.init(this); //main game

        // libGDX now owns the game and will call its create, which builds the states from the
        // ApiServices set above.
        initialize(mainGame, config);

        MobileAds.initialize(this, APP_ID);

        // The listener is attached before loadAd runs, so callbacks from that first load reach
        // this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // GameHelper is created once per activity instance; setup must happen here so that onStart
        // can call gameHelper.onStart.
        if (gameHelper == null) {
            gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
            gameHelper.enableDebugLog(true);
        }

        gameHelper.setup(this);
        loadAd();
    }

    private void loadRewardedVideoAd() {
        // A request is skipped while an ad is already loaded, so a ready ad is not replaced.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void playVideoAd() {
        // The ad calls are posted to the Android UI thread, since game code calls this from
        // libGDX's render thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                else loadRewardedVideoAd();
            }
        });

    }

    @Override
    public boolean isAdLoaded() {
        // Reports the flag kept by the listener callbacks, not rewardedVideoAd.isLoaded().
        return adLoaded;
    }

    @Override
    public void loadAd() {
        loadRewardedVideoAd();
    }

    @Override
    public boolean isRewardEarned() {
        return rewardEarned;
    }

    @Override
    public void restartReward() {
        // Lets the game mark a reward as used so that it is not counted again.
        rewardEarned = false;
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        adLoaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Clears any earlier reward at the start of each viewing.
        rewardEarned = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        // Once playback starts this ad is used up, so it no longer counts as loaded.
        adLoaded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        adLoaded = false;
        loadAd();

        // Closing the ad always ends the round through playState.lost(), whether or not a reward
        // was earned; a new ad has already been requested for next time.
        Jalroza.get().playState.lost();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewardEarned = true;
        Toast.makeText(getContext(), "You got reward!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Both flags are reset, and no retry happens here; the next load comes from playVideoAd or
        // loadAd.
        adLoaded = false;
        rewardEarned = false;
        Toast.makeText(getContext(), "Can't load ad!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getString(String stringName) {
        // Turns a resource name into its id in this package's string resources, then calls the
        // Context overload getString(int); an unknown name gives id 0, which Android rejects with
        // Resources.NotFoundException.
        return getString(getResources().getIdentifier(stringName, "string", getPackageName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // GameHelper connects and disconnects as the activity becomes visible or hidden.
        gameHelper.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onResume() {
        // The ad object is resumed, paused and destroyed along with the activity.
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * The GoogleApiClient callbacks and the sign-in callbacks do nothing; the connection used here
     * comes from gameHelper.getApiClient().
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void addScore(int score) {
        try {
            // Any IllegalStateException from the Games API is printed and swallowed, so a failed
            // submission does not stop the game.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), LEADERBOARD_ID, score);
        } catch (IllegalStateException e) {
            System.out.println(e);
        }
    }

    @Override
    public void unlockOneThousand() {
        try {
            // The same swallow-and-print pattern as addScore, with a different achievement ID.
            Games.Achievements.unlock(gameHelper.getApiClient(), ACHIEVEMENT_OVER_1000);
        } catch (IllegalStateException e) {
            System.out.println(e);
        }
    }

    @Override
    public void unlockPerfectRectangle() {
        try {
            Games.Achievements.unlock(gameHelper.getApiClient(), ACHIEVEMENT_PERFECT_RECT);
        } catch (IllegalStateException e) {
            System.out.println(e);
        }
    }

    @Override
    public void unlockOneThousandCoins() {
        try {
            Games.Achievements.unlock(gameHelper.getApiClient(), ACHIEVEMENT_THOUSAND_COINS);
        } catch (IllegalStateException e) {
            System.out.println(e);
        }
    }
}
