// Stand-in for Google Mobile Ads' MobileAds: starting the ads SDK with the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** The app id the ads SDK was started with; null until initialize is called. */
    public static volatile String adsAppId;

    private MobileAds() {
    }

    /** Starts the ads SDK: records the app id it was given. */
    public static void initialize(Context context, String appId) {
        adsAppId = appId;
    }
}
