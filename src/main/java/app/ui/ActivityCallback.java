package app.ui;

import d.c.b.b.a.a;

/**
 * Ad listener that opens the pending channel after the interstitial and reloads the ad.
 */
public class ActivityCallback extends a {
    public final BaseListActivity host;

    public ActivityCallback(BaseListActivity activityCallback) {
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
        this.host.refresh();
        BaseListActivity activity = this.host;
        // Opens the item saved before the ad was shown.
        activity.open(activity.pendingId, activity.pendingName, activity.pendingLink);
        this.host.interstitial.a(new d.c.b.b.a.c_2.a().a());
    }

    @Override
    public void a(int code) {
        BaseListActivity activity = this.host;
        // Counts failures, then refreshes and requests a new ad.
        activity.adFailures++;
        activity.refresh();
        this.host.interstitial.a(new d.c.b.b.a.c_2.a().a());
    }
}
