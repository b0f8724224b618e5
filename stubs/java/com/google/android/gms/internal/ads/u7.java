// Stand-in for Google Mobile Ads' ad request holder (shrunk name com.google.android.gms.internal.ads.u7): request parcel, configuration and the values o0 copies.
package com.google.android.gms.internal.ads;

public class u7 {
    public a3 a;
    public e3 b;
    public Object d;
    public Object f;
    public Object h;
    public Object i;
}
