// Stand-in for Google Mobile Ads' context helper (shrunk name d.c.b.b.i.a.ea): holds the Context for the native ad loader.
package d.c.b.b.i.a;

import android.content.Context;

public class ea {
    public final Context a;

    public ea(Context context) {
        this.a = context;
    }
}
