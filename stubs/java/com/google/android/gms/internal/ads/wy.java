// Stand-in for Google Mobile Ads' request-holder modifier (shrunk name com.google.android.gms.internal.ads.wy): changes a jz in place.
package com.google.android.gms.internal.ads;

public interface wy {
    void a(jz adRequestHolder);
}
