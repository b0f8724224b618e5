// Stand-in for Google Mobile Ads' RewardedVideoAd (shrunk name ads.internal.overlay.b6): loads and shows a rewarded video, calling its listener on the main looper.
package ads.internal.overlay;

import android.content.Context;

import d.c.b.b.a.q.a;

public class b6 {
    private a listener;
    private final AdManager manager = new AdManager() {
        @Override
        protected void onLoaded() {
            if (listener != null) {
                listener.i0();
            }
        }

        @Override
        protected void onFailed(int errorCode) {
            if (listener != null) {
                listener.c(errorCode);
            }
        }
    };

    b6() {
    }

    public void a(a listener) {
        this.listener = listener;
    }

    // Every ad unit is served alike here, so the unit id only names the ad.
    public void a(String adUnitId, AdRequestParcel request) {
        manager.load();
    }

    public boolean a() {
        return manager.isLoaded();
    }

    /** Plays the loaded video through: opened, started, completed, rewarded, closed. */
    public void b() {
        if (!manager.take()) {
            return;
        }
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.E();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.y();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.A();
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new w5());
                }
            }
        });
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.C();
                }
            }
        });
    }

    // Nothing is paused between screens here, so resuming has nothing to restart.
    public void b(Context context) {
    }

    public void a(Context context) {
        manager.destroy();
    }
}
