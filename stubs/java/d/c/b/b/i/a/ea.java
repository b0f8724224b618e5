// Stand-in for Google Mobile Ads' context helper (shrunk name d.c.b.b.i.a.ea): made from the Context for the native ad loader.
package d.c.b.b.i.a;

import android.content.Context;

public class ea {
    public ea(Context context) {
    }
}
