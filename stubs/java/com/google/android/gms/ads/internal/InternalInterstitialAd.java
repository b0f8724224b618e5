// Stand-in for Google Mobile Ads' internal interstitial (InterstitialAd's internalAd): holds the ad manager, made on the first load.
package com.google.android.gms.ads.internal;

public final class InternalInterstitialAd {
    public AdManager adManager;
}
