/*
 * Rebuilds an n30 from a safe-parcel. It reads boolean fields 2, 3 and 4 and passes them to the
 * constructor in that order. Any other field id is skipped, so unknown fields do not break
 * reading.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o30 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean third = false;
        boolean second = false;
        boolean first = false;
        // Fields may come in any order or be missing; a missing one stays false.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 2:
                    first = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    second = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    third = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if reading did not end exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new n30(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the given size with every slot null, as Parcelable.Creator requires.
        return new n30[size];
    }
}
