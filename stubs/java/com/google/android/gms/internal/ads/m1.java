// Stand-in for Google Mobile Ads' native ad context (shrunk name com.google.android.gms.internal.ads.m1): holds the ads id o1 sends.
package com.google.android.gms.internal.ads;

public class m1 {
    public String h;
}
