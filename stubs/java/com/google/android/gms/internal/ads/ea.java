// Stand-in for Google Mobile Ads' context helper (shrunk name com.google.android.gms.internal.ads.ea): made from the Context for the native ad loader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ea {
    public ea(Context context) {
    }
}
