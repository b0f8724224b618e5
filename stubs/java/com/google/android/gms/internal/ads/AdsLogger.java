// Stand-in for Google Mobile Ads' internal logger: writes ads errors to the log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
