// Stand-in for Google Mobile Ads' internal entry point behind MobileAds: hands out rewarded video ads.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAdsEntryPoint {
    private static final MobileAdsEntryPoint INSTANCE = new MobileAdsEntryPoint();

    public static MobileAdsEntryPoint getInstance() {
        return INSTANCE;
    }

    public RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
