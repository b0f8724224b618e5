// Stand-in for Google Mobile Ads' internal ad manager (the type of InternalInterstitialAd.adManager; also behind RewardedVideoAd and AdView): loads one ad at a time, answering on the main looper, and keeps it until it is shown.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public class AdManager {
    // A load answers after this long, as a network round trip would.
    public static final long LOAD_MILLIS = 500;
    // The SDK's error code for "the server had no ad to give".
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean loaded;

    /** Whether an ad is loaded and not yet shown. Like the SDK, it must be asked on the main thread. */
    public boolean isReady() throws RemoteException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RemoteException("Must be called on the main UI thread.");
        }
        return loaded;
    }

    /** Whether an ad is loaded and not yet shown, asked from any thread. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Starts a load unless one is already running; the answer comes later on the main looper. */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (AdRequest.failLoads) {
                    // A failed load leaves an earlier, unshown ad in place.
                    onFailed(ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    onLoaded();
                }
            }
        }, LOAD_MILLIS);
    }

    /** Takes the loaded ad for showing: true once per successful load. */
    public boolean take() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        return true;
    }

    public void post(Runnable event) {
        handler.post(event);
    }

    /** Drops the ad and every answer or event not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
        loaded = false;
    }

    protected void onLoaded() {
    }

    protected void onFailed(int errorCode) {
    }
}
