// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name d.c.b.b.a.g): loads and shows, calling its listener on the main looper.
package d.c.b.b.a;

import android.content.Context;

import ads.internal.overlay.AdManager;
import ads.internal.overlay.x20;

public final class g {
    public final x20 a = new x20();
    private String adUnitId;
    private d.c.b.b.a.a listener;

    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d.c.b.b.a.a listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        if (this.a.e == null) {
            this.a.e = new AdManager() {
                @Override
                protected void onLoaded() {
                    if (listener != null) {
                        listener.e();
                    }
                }

                @Override
                protected void onFailed(int errorCode) {
                    if (listener != null) {
                        listener.a(errorCode);
                    }
                }
            };
        }
        this.a.e.load();
    }

    /** Shows the loaded ad: opened, then closed. Without a loaded ad nothing happens. */
    public void a() {
        if (this.a.e == null || !this.a.e.take()) {
            return;
        }
        this.a.e.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
        this.a.e.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
