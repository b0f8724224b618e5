// Stand-in for Play services' LifecycleActivity (shrunk name d.c.b.b.e.m.l.g): the activity a lifecycle fragment is tied to.
package d.c.b.b.e.m.l;

import android.app.Activity;

public final class g {
    public final Activity a;

    public g(Activity activity) {
        this.a = activity;
    }
}
