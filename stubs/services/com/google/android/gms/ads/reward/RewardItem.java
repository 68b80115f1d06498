// Stand-in for Google Mobile Ads (not served as a usable jar): the reward that a watched ad
// grants; the game reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
