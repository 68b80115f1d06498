/*
 * Declares how a video ad is loaded and played and whether its reward was earned.
 */
package com.jalroza.pupindev.apiservices;

public interface AdHandler {
    void playVideoAd();
    
    void restartReward();
    
    boolean isRewardEarned();
    
    boolean isAdLoaded();
    
    void loadAd();
}
