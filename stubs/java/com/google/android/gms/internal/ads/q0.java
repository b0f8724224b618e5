// Stand-in for Google Mobile Ads' native ad loader (shrunk name com.google.android.gms.internal.ads.q0): there is no ad server here, so every load fails.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Callable;

public class q0 implements Callable<t7> {
    public q0(Context context, d.c.b.b.a.o.f0 manager, ea contextHelper, cu client, u7 adRequest, m40 monitor) {
    }

    @Override
    public t7 call() throws Exception {
        throw new Exception("No native ad source");
    }
}
