/*
 * Shared stateless instance that sets c on the jz's l field to 0.
 */
package com.google.android.gms.internal.ads;

public final class o2 implements wy {
    public static final wy a = new o2();

    @Override
    public final void a(jz adRequestHolder) {
        adRequestHolder.l.c = 0;
    }
}
