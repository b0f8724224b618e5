/*
 * Binder interface whose single call turns a wrapped object, a name, a zd0 and a version number
 * into an IBinder.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface o10 extends IInterface {
    IBinder a(com.google.android.gms.dynamic.IObjectWrapper wrapper, String name, zd0 adListenerHolder, int version);
}
