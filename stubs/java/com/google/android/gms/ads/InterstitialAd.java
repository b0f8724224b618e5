// Stand-in for Google Mobile Ads' InterstitialAd: loads and shows, calling its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.AdManager;
import com.google.android.gms.ads.internal.InternalInterstitialAd;

public final class InterstitialAd {
    public final InternalInterstitialAd internalAd = new InternalInterstitialAd();
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        if (this.internalAd.adManager == null) {
            // Only loads and failures are reported; clicks and leaving the app never are, unlike
            // the SDK.
            this.internalAd.adManager = new AdManager() {
                @Override
                protected void onLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                protected void onFailed(int errorCode) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(errorCode);
                    }
                }
            };
        }
        this.internalAd.adManager.load();
    }

    /** Shows the loaded ad: opened, then closed. Without a loaded ad nothing happens. */
    public void show() {
        if (this.internalAd.adManager == null || !this.internalAd.adManager.take()) {
            return;
        }
        // Opened then closed at once, unlike the SDK, where closing waits for the user.
        this.internalAd.adManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        });
        this.internalAd.adManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
