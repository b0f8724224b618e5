// Stand-in for Google Mobile Ads' ad request holder (shrunk name com.google.android.gms.internal.ads.jz): l is the network message o2 resets.
package com.google.android.gms.internal.ads;

public class jz {
    public nz l;
}
