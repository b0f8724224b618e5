// Stand-in for Google Mobile Ads' AdListener: told when an ad is loaded, fails to load, opens, is clicked, leaves the app and closes.
package com.google.android.gms.ads;

/**
 * These methods are abstract here; the SDK gives them empty bodies.
 */
public abstract class AdListener {
    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdLeftApplication();

    public abstract void onAdOpened();

    public abstract void onAdLoaded();

    public abstract void onAdClicked();
}
