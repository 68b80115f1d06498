// Stand-in for Google Mobile Ads (not served as a usable jar): set-up and the rewarded ad
// instance of an activity.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    // There is no ad service to register the app with.
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
