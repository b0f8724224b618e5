// Stand-in for Google Mobile Ads' ad request parcel (shrunk name com.google.android.gms.internal.ads.a3): the values o0 copies into an error response.
package com.google.android.gms.internal.ads;

public class a3 {
    public Object d;
    public Object j;
}
