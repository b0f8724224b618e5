// Stand-in for Play services' AbstractSafeParcelable: base of Parcelables written as id-tagged fields.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
