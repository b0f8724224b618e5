// Stand-in for Google Mobile Ads' RewardItem: the reward handed to the listener once a rewarded video is watched.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
