/*
 * Reacts to interstitial ad events for a VideoCastActivity. When the ad closes, it reports a view,
 * loads the media the activity has selected, and requests the next ad. When an ad fails to load,
 * it counts the failure, reports a view and retries the request. All other events are ignored.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ActivityCallback extends AdListener {
    public final VideoCastActivity host;

    public ActivityCallback(VideoCastActivity activityCallback) {
        this.host = activityCallback;
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        this.host.sendViewCount();
        VideoCastActivity activity = this.host;
        activity.loadMedia(activity.channelId, activity.title, activity.link);
        // A fresh request readies the interstitial for the next time it is shown.
        this.host.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int code) {
        VideoCastActivity activity = this.host;
        activity.adFailCount++;
        activity.sendViewCount();
        this.host.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
