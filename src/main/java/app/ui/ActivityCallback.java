package app.ui;

import d.c.b.b.a.a;

/**
 * Ad listener that opens the pending channel after the interstitial and reloads the ad.
 */
public class ActivityCallback extends a {
    public final VideoCastActivity host;

    public ActivityCallback(VideoCastActivity activityCallback) {
        this.host = activityCallback;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void l() {
    }

    @Override
    public void a() {
        this.host.sendViewCount();
        VideoCastActivity activity = this.host;
        // Opens the item saved before the ad was shown.
        activity.loadMedia(activity.channelId, activity.title, activity.link);
        this.host.interstitialAd.a(new d.c.b.b.a.c_2.a().a());
    }

    @Override
    public void a(int code) {
        VideoCastActivity activity = this.host;
        // Counts failures, then refreshes and requests a new ad.
        activity.adFailCount++;
        activity.sendViewCount();
        this.host.interstitialAd.a(new d.c.b.b.a.c_2.a().a());
    }
}
