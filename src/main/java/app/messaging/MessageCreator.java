/*
 * Rebuilds a ParcelableMessage from a safe-parcel encoded Parcel. The object header gives the end
 * position, then each field header is read in turn until that position is reached. If the bundle
 * field is absent, the message holds null; if it repeats, the last copy wins.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle readBundle;
        int b = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < b) {
            int readInt = parcel.readInt();
            // Field id 2 holds the bundle; every other field is skipped
            if ((65535 & readInt) != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                readBundle = SafeParcelReader.createBundle(parcel, readInt);
                bundle = readBundle;
            }
        }
        // Throws if reading did not stop exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, b);
        return new ParcelableMessage(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized for the Parcelable contract; every slot starts as null.
        return new ParcelableMessage[i];
    }
}
