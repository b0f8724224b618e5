/*
 * Binder interface with five calls; only c takes an argument, a boolean flag.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface o20 extends IInterface {
    void Y0();

    void c(boolean enabled);

    void f1();

    void l1();

    void o0();
}
