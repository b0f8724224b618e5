// Stand-in for Google Mobile Ads' internal interstitial (shrunk name ads.internal.overlay.x20, the InterstitialAd's field a): holds the ad manager, made on the first load.
package ads.internal.overlay;

public final class x20 {
    public AdManager e;
}
