// Stand-in for Play services' AbstractSafeParcelable (shrunk name d.c.b.b.e.o.z.a): base of Parcelables written as id-tagged fields.
package d.c.b.b.e.o.z;

import android.os.Parcelable;

public abstract class a implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
