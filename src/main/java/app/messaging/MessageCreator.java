package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import c.s.k.n;

/**
 * Rebuilds a ParcelableMessage from a parcel written as id-tagged fields.
 */
public final class MessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle readBundle;
        int b = n.b(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < b) {
            int readInt = parcel.readInt();
            // Field id 2 holds the bundle; every other field is skipped
            if ((65535 & readInt) != 2) {
                n.q(parcel, readInt);
            } else {
                readBundle = n.a(parcel, readInt);
                bundle = readBundle;
            }
        }
        // Checks that reading ended exactly at the recorded end position b.
        n.h(parcel, b);
        // If field 2 never appears, the message is built with a null bundle.
        return new ParcelableMessage(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableMessage[i];
    }
}
