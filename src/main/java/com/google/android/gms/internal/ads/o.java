/*
 * Proxies calls over an IBinder for the interface descriptor given to the superclass constructor.
 * Each method writes its arguments, in parameter order, into the Parcel from B() and hands it to b
 * with its own fixed code, or to a when a reply must be read. Methods without arguments send an
 * otherwise empty Parcel.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class o extends xv implements m {
    public o(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent intent) {
        Parcel data = B();
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        zv.a(data, intent);
        // The write order must match the order in which the receiving side reads the values.
        b(12, data);
    }

    @Override
    public final void i(Bundle bundle) {
        Parcel data = B();
        zv.a(data, bundle);
        b(1, data);
    }

    @Override
    public final void h(Bundle bundle) {
        Parcel data = B();
        zv.a(data, bundle);
        // This method and x0 are the only ones that read a reply, and each recycles the reply
        // after reading it.
        Parcel reply = a(6, data);
        // The reply may carry updated state for the given bundle.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onResume() {
        b(4, B());
    }

    @Override
    public final void onPause() {
        b(5, B());
    }

    @Override
    public final void onDestroy() {
        b(8, B());
    }

    @Override
    public final void C1() {
        b(2, B());
    }

    @Override
    public final void n0() {
        b(3, B());
    }

    @Override
    public final void x() {
        b(7, B());
    }

    @Override
    public final void Z0() {
        b(9, B());
    }

    @Override
    public final void a2() {
        b(10, B());
    }

    @Override
    public final boolean x0() {
        Parcel reply = a(11, B());
        boolean result = zv.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void i(IObjectWrapper wrapper) {
        Parcel data = B();
        zv.a(data, wrapper);
        b(13, data);
    }
}
