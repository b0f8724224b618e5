// Stand-in for Google Mobile Ads' RewardedVideoAd: loads and shows a rewarded video, calling its listener on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.internal.AdManager;
import com.google.android.gms.ads.internal.AdRequestParcel;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private final AdManager manager = new AdManager() {
        @Override
        protected void onLoaded() {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        protected void onFailed(int errorCode) {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        }
    };

    // Made by MobileAdsEntryPoint.getRewardedVideoAdInstance.
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    // Every ad unit is served alike here, so the unit id only names the ad.
    public void loadAd(String adUnitId, AdRequestParcel request) {
        manager.load();
    }

    public boolean isLoaded() {
        return manager.isLoaded();
    }

    /** Plays the loaded video through: opened, started, completed, rewarded, closed. */
    public void show() {
        if (!manager.take()) {
            return;
        }
        // Unlike the SDK, every event fires at once with no viewing, and
        // onRewardedVideoAdLeftApplication never fires.
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoStarted();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // This reward is empty; the SDK's carries a type and an amount.
                    listener.onRewarded(new RewardItem());
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    // Nothing is paused between screens here, so resuming has nothing to restart.
    public void resume(Context context) {
    }

    public void destroy(Context context) {
        manager.destroy();
    }
}
