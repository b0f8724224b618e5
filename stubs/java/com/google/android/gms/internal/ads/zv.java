// Stand-in for Play services' binder parcel helpers (shrunk name com.google.android.gms.internal.ads.zv): nullable Parcelables, binders and booleans.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zv {
    private zv() {
    }

    /** Writes 0 for null, else 1 and the value. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes the interface's binder, or null. */
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Reads a boolean written as an int. */
    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
