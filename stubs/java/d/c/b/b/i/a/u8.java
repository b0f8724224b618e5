// Stand-in for Google Mobile Ads' main-thread handler holder (shrunk name d.c.b.b.i.a.u8).
package d.c.b.b.i.a;

import android.os.Handler;
import android.os.Looper;

public final class u8 {
    public static final Handler h = new Handler(Looper.getMainLooper());

    private u8() {
    }
}
