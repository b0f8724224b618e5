// Stand-in for Play services' LifecycleFragment (shrunk name d.c.b.b.e.m.l.h): an activity's lifecycle callbacks, by tag.
package d.c.b.b.e.m.l;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface h {
    /** getCallbackOrNull. */
    <T extends LifecycleCallback> T a(String tag, Class<T> type);

    void addCallback(String tag, LifecycleCallback callback);
}
