/*
 * Holds an optional file descriptor that can travel inside a parcel as field 2. Every read or
 * change of the field goes through the object's lock, so checking for it, reading it and handing
 * it off as a stream cannot interleave.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.InputStream;

import javax.annotation.concurrent.GuardedBy;

@e2
public final class ny extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ny> CREATOR = new oy();
    /**
     * Null means no descriptor is held, either from the no-argument constructor or after r() has
     * handed it off.
     */
    @GuardedBy("this")
    public ParcelFileDescriptor b;

    public ny() {
        this.b = null;
    }

    public ny(ParcelFileDescriptor fileDescriptor) {
        this.b = fileDescriptor;
    }

    public final synchronized boolean o() {
        return this.b != null;
    }

    // Hands the descriptor over to the returned stream; later calls return null.
    public final synchronized InputStream r() {
        if (this.b == null) {
            return null;
        }
        // The returned stream closes the descriptor when the stream is closed, so clearing the
        // field keeps a second stream from being opened over it.
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.b);
        this.b = null;
        return autoCloseInputStream;
    }

    public final synchronized ParcelFileDescriptor t() {
        return this.b;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Reads through the synchronized getter; with the last argument false, a null descriptor
        // is left out of the parcel instead of being written as null.
        SafeParcelWriter.writeParcelable(parcel, 2, t(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
