// Stand-in for Google Mobile Ads' RewardedVideoAdListener: told when a rewarded video is loaded, fails to load, opens, starts, completes, rewards, closes or leaves the app.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoStarted();
}
