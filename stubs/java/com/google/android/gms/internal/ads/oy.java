// Stand-in for Google Mobile Ads' Creator of ny (shrunk name com.google.android.gms.internal.ads.oy): reads the descriptor from field 2, skipping other fields.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class oy implements Parcelable.Creator<ny> {
    @Override
    public ny createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor descriptor = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((header & 0xFFFF) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            int size = (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
            int start = parcel.dataPosition();
            if (size != 0) {
                descriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                parcel.setDataPosition(start + size);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ny(descriptor);
    }

    @Override
    public ny[] newArray(int size) {
        return new ny[size];
    }
}
