// Stand-in for Google Mobile Ads' native ad pre-process handler (shrunk name com.google.android.gms.internal.ads.s1): what o1 registers for the engine's reply.
package com.google.android.gms.internal.ads;

public class s1 {
    public s1(m1 adContext, bf engine, pc future) {
    }
}
