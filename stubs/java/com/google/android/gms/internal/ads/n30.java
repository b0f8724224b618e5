// Stand-in for Google Mobile Ads' three-flag parcel value (shrunk name com.google.android.gms.internal.ads.n30) that o30 builds from fields 2, 3 and 4.
package com.google.android.gms.internal.ads;

public class n30 {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public n30(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
