// Stand-in for Google Mobile Ads' native ad callback (shrunk name com.google.android.gms.internal.ads.h0): receives o0's response on the main thread.
package com.google.android.gms.internal.ads;

public interface h0 {
    void a(t7 response);
}
