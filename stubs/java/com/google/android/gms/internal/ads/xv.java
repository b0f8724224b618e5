// Stand-in for Play services' binder proxy base (shrunk name com.google.android.gms.internal.ads.xv): sends transactions carrying the interface token to a binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class xv {
    private final IBinder binder;
    private final String descriptor;

    public xv(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /** A new request parcel starting with the interface token. */
    public final Parcel B() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Sends transaction code with data and returns the reply, which the caller recycles. */
    public final Parcel a(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends transaction code with data, discarding the reply. */
    public final void b(int code, Parcel data) {
        a(code, data).recycle();
    }
}
