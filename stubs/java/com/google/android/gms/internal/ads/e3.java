// Stand-in for Google Mobile Ads' ad request configuration (shrunk name com.google.android.gms.internal.ads.e3): the values o0 copies into an error response.
package com.google.android.gms.internal.ads;

public class e3 {
    public Object n_2;
    public Object m;
    public Object k;
    public Object i;
    public Object p;
    public Object q;
    public Object H;
    public Object I;
    public Object P;
    public Object T;
    public Object V;
    public Object X;
    public Object Y;
}
