// Stand-in for the shrunk build's shared size helper (shrunk name d.a.b.a.a): adds an int32 field's encoded size to a running total.
package d.a.b.a;

import com.google.android.gms.internal.ads.ds;

public final class a {
    private a() {
    }

    public static int a(Integer value, int field, int size) {
        return ds.c(field, value.intValue()) + size;
    }
}
