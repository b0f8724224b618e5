// Stand-in for Google Mobile Ads' background task base (shrunk name com.google.android.gms.internal.ads.i8): c() does the work, b() stops it.
package com.google.android.gms.internal.ads;

public abstract class i8 {
    public abstract void b();

    public abstract void c();
}
