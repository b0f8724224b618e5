// Stand-in for Google Mobile Ads' main-thread handler holder (shrunk name com.google.android.gms.internal.ads.u8).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class u8 {
    public static final Handler h = new Handler(Looper.getMainLooper());

    private u8() {
    }
}
